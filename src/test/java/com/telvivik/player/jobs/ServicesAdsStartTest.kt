/*
 * Checks the app's ads from its start, with the class-wide backend dispatcher playing the ad
 * service. Config turns ads on. Request picks an ad by whether the posted body names home_banner.
 * Events appends every posted body to events. Each test imports an M3U list from its own
 * ProviderPanel server, launches, acts on one ad, and then polls events for up to 90 s, because
 * events leave in batches. events is static, so stop clears it after every test so that one test's
 * posts cannot satisfy the next.
 */
package com.telvivik.player.jobs

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStart.Companion.json
import testsupport.ProviderPanel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The ads from the app's start: the backend (a MockWebServer) enables ads and serves a text
 * ad for the home banner placement and one for any other (the movies placement); the home shows the
 * banner, the home's Movies card shows the other before the movies screen, and their impressions and
 * clicks reach the backend's events endpoint.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ServicesAdsStartTest {
    companion object {
        /**
         * Started once for the class by pointTheBackendAt and stopped in stopBackend.
         */
        private val backend = MockWebServer()
        /** The bodies posted to the ad events endpoint. */
        private val events = CopyOnWriteArrayList<String>()

        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAt(backend, object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query is dropped so that the endsWith checks match with or without
                // parameters.
                val path = request.path.orEmpty().substringBefore('?')
                return when {
                    path.endsWith("/api/app/ads/config") -> json("""{"enabled":true,"ttl":900,"analytics":true}""")
                    // The body is read once, and any mention of home_banner selects the home ad.
                    // Every other placement gets the movies ad, which has neither ctaText nor
                    // clickUrl.
                    path.endsWith("/api/app/ads/request") ->
                        if ("home_banner" in request.body.readUtf8()) json(
                            """{"campaignId":"c-home","activity":"home","placement":"home_banner","adType":"BANNER",
                               "mediaType":"TEXT","title":"Stub Home Offer","ctaText":"See the offer",
                               "clickUrl":"${backend.url("/offer")}","durationSec":600}"""
                        ) else json(
                            """{"campaignId":"c-1","activity":"movies","placement":"movies_banner","adType":"BANNER",
                               "mediaType":"TEXT","title":"Stub Ad for Films","durationSec":600}"""
                        )
                    // Each post is stored whole, so a batch holding several events is one entry.
                    path.endsWith("/api/app/ads/events") -> { events += request.body.readUtf8(); json("{}") }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })

        @JvmStatic @AfterClass fun stopBackend() = AppStart.stopBackend(backend)
    }

    private val server = MockWebServer()
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        events.clear()
    }

    /** Movies on home: the placement ad shows, Skip opens the movies screen (the M3U list has no films), the impression is posted. */
    @Test
    fun theMoviesCardShowsThePlacementAdAndRecordsItsImpression() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        // The ad appears between the Movies click and the movies screen. The test waits for its
        // Skip button before pressing it.
        start.launch().waitFor("Catch-up").click("Movies").waitFor("Stub Ad for Films").waitFor("Skip")
        start.click("Skip").waitGone("Stub Ad for Films").waitFor("No movies")
        // Events go out in batches on the queue's flush timer.
        start.waitUntil("the impression posted", 90_000) { events.any { "IMPRESSION" in it && "c-1" in it } }
        // The impression's body also names the placement it was shown in.
        assertTrue(events.joinToString().contains("movies_banner"))
    }

    /** The home's banner shows the ad; its call to action is clicked, and the click is posted (on the queue's flush timer). */
    @Test
    fun theHomeBannerShowsAnAdAndRecordsItsClick() {
        server.dispatcher = ProviderPanel()
        start.importM3u(server)
        start.launch().waitFor("Catch-up").waitFor("Stub Home Offer").click("See the offer")
        // A click counts only when one posted body names the event, the home campaign and the home
        // placement.
        start.waitUntil("the click posted", 90_000) { events.any { "CLICK" in it && "c-home" in it && "home_banner" in it } }
    }
}
