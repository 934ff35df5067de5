/*
 * Feeds URIs to DeepLinkRouter and reads navigationRouteFlow and eventIdFlow to see which links
 * become routes, which leave them untouched and which give none.
 */
package app.deeplink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkRouterTest {
    /**
     * A fresh router per link keeps each case apart from the first-link-kept rule tested below.
     */
    private fun route(link: String): String? =
        DeepLinkRouter().apply { handleDeepLink(Uri.parse(link)) }.navigationRouteFlow.value

    @Test
    fun linksBecomeSavedScreenRoutes() {
        // Path segments become colon-separated route parts with a fixed kind added: "movie/12/abc"
        // gives "movie:12:vod:abc". A second accepted scheme maps episode links to series detail
        // routes.
        assertEquals("movie:12:vod:abc", route("telvivik://movie/12/abc"))
        assertEquals("seriesdetail:7:series:x", route("fourkiptv://episode/7/x"))
        // The scheme is matched without regard to case.
        assertEquals("live:3:ch", route("TELVIVIK://live/3/ch"))
        // Recording links take their id from the second path segment.
        assertEquals("rec:9", route("telvivik://recording/a/9"))
        // A home link gives an empty route, not null.
        assertEquals("", route("telvivik://home"))
        // A non-numeric id, a missing second segment or another scheme gives no route.
        assertNull(route("telvivik://movie/x/abc"))
        assertNull(route("telvivik://vod/5"))
        assertNull(route("https://movie/12/abc"))
    }

    @Test
    fun firstLinkIsKeptAndEventsDoNotTouchTheRoute() {
        val router = DeepLinkRouter()
        router.handleDeepLink(Uri.parse("telvivik://dvr"))
        router.handleDeepLink(Uri.parse("telvivik://movie/1/a"))
        router.handleDeepLink(Uri.parse("telvivik://events/x/e42"))
        router.handleDeepLink(Uri.parse("telvivik://events/e43"))
        // The first link's route survives the later movie link. The events links change only
        // eventIdFlow, which still holds e42 after the one-segment events link.
        assertEquals("dvr", router.navigationRouteFlow.value)
        assertEquals("e42", router.eventIdFlow.value)
    }
}
