package app.effects

import ads.AdConstants
import ads.AdPolicy
import android.app.Application
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.room.Room
import app.player.ui2.TutorialAdViewModel
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.ads.AdConfigRepository
import com.telvivik.player.data.ads.AdEventQueue
import com.telvivik.player.data.ads.AdFrequencyTracker
import com.telvivik.player.data.ads.AdRepository
import com.telvivik.player.data.ads.AdsApi
import com.telvivik.player.data.ads.adConfigStore
import com.telvivik.player.data.local.TelviVikDatabase
import device.DeviceIdProvider
import device.DeviceTypeProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ad before the movies section (home's ShowPlacement) against a local ad backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowPlacementTest {
    @get:Rule
    val compose = createComposeRule()

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java).build()
    private val api = BackendApis.create(server, AdsApi::class.java)
    private val configs = AdConfigRepository(context)
    private val ads = AdRepository(
        api, configs, AdFrequencyTracker(), AdEventQueue(api, configs), AdPolicy(),
        DeviceIdProvider(context), DeviceTypeProvider(context),
        TestPlaylists.hostCache(context, db),
    )
    // The screen's view model store, holding the view model hiltViewModel() finds under its default key.
    private val store = ViewModelStore()
    private val owner = object : ViewModelStoreOwner { override val viewModelStore = store }

    @Before fun clear() = runBlocking { context.adConfigStore.edit { it.clear() }; Unit }
    @After fun stop() { store.clear(); server.shutdown(); db.close() }

    private fun show(done: MutableList<String>) {
        store.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + TutorialAdViewModel::class.java.canonicalName, TutorialAdViewModel(ads, configs))
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { ShowPlacement(AdConstants.movies) { done += "done" } }
        }
    }

    private fun await(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        compose.waitForIdle()
    }

    @Test
    fun anAdIsShownUntilSkippedAndNoAdGoesOnAtOnce() {
        server.enqueue(MockResponse().setBody("""{"enabled":true,"banner1":true,"ttl":900,"maxVideo":12}"""))
        runBlocking { ads.refreshConfig(force = true) }
        server.enqueue(MockResponse().setBody("""{"campaignId":"m1","activity":"movies","placement":"movies_banner",
            "adType":"BANNER","mediaType":"TEXT","title":"Movie night"}"""))
        val done = mutableListOf<String>()
        show(done)
        await { runCatching { compose.onNodeWithText("Movie night").assertExists() }.isSuccess }
        assertEquals(emptyList<String>(), done)
        compose.onNodeWithText("Skip").performClick()
        compose.waitForIdle()
        assertEquals(listOf("done"), done)
    }

    @Test
    fun withoutAnAdTheSectionOpensAtOnce() {
        // No ad config was ever fetched, so the repository gives no ad (as without a backend).
        val done = mutableListOf<String>()
        show(done)
        await { done.isNotEmpty() }
        assertEquals(listOf("done"), done)
    }
}
