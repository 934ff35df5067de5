/*
 * Builds a real AdRepository against a MockWebServer and checks that TutorialAdViewModel loads its
 * ad once and then reuses it. The first queued response is the ad config, taken by a forced
 * refresh. The second is a single banner ad. Two refreshUiState calls must return equal states,
 * and the server must see only those two requests. The ad config store is cleared before each
 * test.
 */
package app.player.ui2

import ads.AdConstants
import ads.AdPolicy
import android.app.Application
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.ads.AdConfigRepository
import com.telvivik.player.data.ads.AdEventQueue
import com.telvivik.player.data.ads.AdFrequencyTracker
import com.telvivik.player.data.ads.AdRepository
import com.telvivik.player.data.ads.AdsApi
import com.telvivik.player.data.ads.adConfigStore
import com.telvivik.player.data.TestPlaylists
import device.DeviceIdProvider
import device.DeviceTypeProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialAdViewModelTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val api = BackendApis.create(server, AdsApi::class.java)
    /**
     * The same config repository goes to the ad repository and to the view model, which reads its
     * timeout from it.
     */
    private val configs = AdConfigRepository(context)
    private val ads = AdRepository(
        api, configs, AdFrequencyTracker(), AdEventQueue(api, configs), AdPolicy(),
        DeviceIdProvider(context), DeviceTypeProvider(context),
        TestPlaylists.hostCache(context, db),
    )

    @Before fun clear() = runBlocking { context.adConfigStore.edit { it.clear() }; Unit }
    @After fun stop() { server.shutdown(); db.close() }

    @Test
    fun tutorialAdIsLoadedOnceForTheViewModel() = runBlocking {
        // The config enables ads, sets a TTL of 900, and sets maxVideo to 12, which later becomes
        // the view model's timeoutSeconds.
        server.enqueue(MockResponse().setBody("""{"enabled":true,"banner1":true,"ttl":900,"maxVideo":12}"""))
        // A forced refresh takes the first queued response now, so the ad request gets the second
        // one.
        ads.refreshConfig(force = true)
        server.enqueue(MockResponse().setBody("""{"campaignId":"t1","activity":"home","placement":"home_banner",
            "adType":"BANNER","mediaType":"TEXT","title":"Tutorial ad"}"""))
        val viewModel = TutorialAdViewModel(ads, configs)
        val first = viewModel.refreshUiState(context, AdConstants.BANNER_UNIT)
        assertEquals("t1", first.ad?.campaignId)
        assertEquals(12, viewModel.timeoutSeconds)
        // The second call must return an equal state without any new request, which the request
        // count of 2 (config plus one ad) confirms.
        assertEquals(first, viewModel.refreshUiState(context, AdConstants.BANNER_UNIT))
        assertEquals(2, server.requestCount)
    }
}
