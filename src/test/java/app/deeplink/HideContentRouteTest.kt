/*
 * Checks that buildHideContentRoute appends only the non-null parameters as a query and
 * percent-encodes their values.
 */
package app.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HideContentRouteTest {
    @Test
    fun onlyTheSetParametersAreEncodedIntoTheQuery() {
        assertEquals("settings/hide/7", HideContentRoute.buildHideContentRoute(7, null, null, null))
        // A space becomes %20 and a slash becomes %2F. The null third argument adds no parameter.
        assertEquals(
            "settings/hide/7?section=live%20tv&open=a%2Fb",
            HideContentRoute.buildHideContentRoute(7, "live tv", null, "a/b"),
        )
    }
}
