/*
 * Renders MainScreen with view models handed out by a hand-built owner, then checks its five tabs,
 * their order and how selection moves, and drives PinPrompt through a check lambda. The first test
 * wires repositories over the test database and one active M3U playlist. It installs the owner
 * through LocalViewModelStoreOwner, so every view model MainScreen looks up comes from the factory
 * below and is kept in the shared store. The second test records each PIN the prompt hands to its
 * check, and the check accepts only one value.
 */
package app.ui2

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import ads.AdPolicy
import app.R
import app.deeplink.DeepLinkRouter
import app.device.DeviceInfo2
import app.navigation.ContentRouteViewModel
import app.playback.PlaybackViewModel
import app.player.ui2.AdViewModel
import app.player2.QueueState
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.RecentSearchesStore
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The handheld entry points: MainScreen draws its shell with the tab bar, PinPrompt asks the check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandheldShellTest {
    @get:Rule val compose = createComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)

    // Clearing the store ends the view models' scopes, so nothing they started outlives the test.
    private val store = ViewModelStore()

    /**
     * The store is cleared first, so the view models end before the database they read is closed.
     */
    @After fun close() {
        store.clear()
        db.closeWhenIdle()
    }

    @Test
    fun mainScreenShowsTheShellWithItsTabs() {
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val playlists = TestPlaylists.repository(context, db)
        // KidsDataLoader and the hidden-channel repository are built over the same DAOs, and
        // ProfileRepository3 below receives the hidden repository.
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
            KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        // The host cache is a Lazy that throws if read, so any path in this test that reaches for
        // it fails with "no host cache".
        val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), OkHttpClient(), db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        // One active playlist is inserted before ContentRouteViewModel is constructed.
        runBlocking { db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true)) }
        val routes = ContentRouteViewModel(UiSettingsStore(context, holder), settings, channels, playlists, QueueState(), DeepLinkRouter(), com.telvivik.player.data.network.NetworkStateMonitor(context))
        // The CatchupViewModel is built only when the factory is first asked for it; the store
        // then keeps that instance.
        val library = { CatchupViewModel(
            SavedStateHandle(), settings, playlists, channels, PlaylistSyncController(playlists, PlaylistStateBus()), QueueState(),
            ConfigRepository(db.favoriteDao()), RecentSearchesStore(context, holder), epg,
        ) }
        // The view models MainScreen takes from its owner, as the DI's factory would give them.
        val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = store
            override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                    ContentRouteViewModel::class.java -> routes
                    CatchupViewModel::class.java -> library()
                    AdViewModel::class.java -> AdViewModel(AdPolicy())
                    PlaybackViewModel::class.java -> PlaybackViewModel()
                    else -> error("no view model $modelClass")
                } as T
            }
        }
        compose.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { MainScreen() } }

        // Matches nodes whose semantics role is Tab.
        val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
        // Tabs appear asynchronously, so the test waits up to 10 seconds for at least one.
        compose.waitUntil(10_000) { compose.onAllNodes(tab).fetchSemanticsNodes().isNotEmpty() }
        val labels = listOf(R.string.library_collection, R.string.ui2_tab_live, R.string.ui2_tab_vod, R.string.ui2_tab_series, R.string.settings_title)
            .map { context.getString(it) }
        // Each node's Text is a list, and joinToString turns it into one string per tab, compared
        // in order against the five resource labels.
        assertEquals(labels, compose.onAllNodes(tab).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() })
        // The first tab, the library collection, starts selected.
        compose.onNode(tab and hasText(labels[0])).assertIsSelected()
        // A tab click moves the selection; the library shows that kind.
        compose.onNode(tab and hasText(labels[1])).performClick()
        compose.onNode(tab and hasText(labels[1])).assertIsSelected()
        compose.onNode(tab and hasText(labels[0])).assertIsNotSelected()
    }

    @Test
    fun pinPromptAcceptsOrRefusesThroughTheCheck() {
        val tried = mutableListOf<String>()
        // The check records every PIN it receives and returns true only for "4321".
        compose.setContent { PinPrompt { pin -> tried += pin; pin == "4321" } }
        val field = compose.onNode(hasSetTextAction())
        val ok = compose.onNodeWithText(context.getString(android.R.string.ok))
        val error = SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)

        field.performTextInput("123")
        // Three digits leave OK disabled, and the fourth digit enables it.
        ok.assertIsNotEnabled()
        field.performTextInput("4")
        ok.assertIsEnabled().performClick()
        // "1234" fails the check, so the field carries an error.
        field.assert(error)

        // Clearing the field and typing a new PIN removes the error before any submit.
        field.performTextClearance()
        field.performTextInput("4321")
        field.assert(error.not())
        ok.performClick()
        // Only the two submitted PINs reached the check, in order, and the partial three-digit
        // entry was never sent.
        assertEquals(listOf("1234", "4321"), tried)
        // An accepted PIN leaves the field without an error.
        field.assert(error.not())
    }
}
