/*
 * Checks that AdViewModel's flag controls the banner unit on the AdPolicy it was given. Posting
 * true makes the policy refuse the banner, and posting false allows it again.
 */
package app.player.ui2

import ads.AdConstants
import ads.AdPolicy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdViewModelTest {
    @Test
    fun noBannerIsAllowedWhileAPlayerScreenShows() {
        val policy = AdPolicy()
        val viewModel = AdViewModel(policy)
        viewModel.postFlag(true)
        assertFalse(policy.allows(AdConstants.BANNER_UNIT))
        viewModel.postFlag(false)
        assertTrue(policy.allows(AdConstants.BANNER_UNIT))
    }
}
