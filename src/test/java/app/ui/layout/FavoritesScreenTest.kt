/*
 * Checks the favourites tab rendered by renderSettingsTabs over MainViewModel and a Robolectric
 * database. seed stores one playlist with three live channels and two categories, only some of
 * them marked favourite, and the test clicks what the tab shows. A real ChannelRepository graph is
 * built over the same database. The QueueState handed to the view model is kept so the test can
 * read what playing a favourite queued. The back, player and live-list callbacks are recorded as
 * strings in call order.
 */
package app.ui.layout

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.device.DeviceInfo2
import app.player2.QueueState
import app.player3.MainViewModel
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV favourites (route favorites, ComposeScreensKt.renderSettingsTabs) over the favourites in the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val store = ViewModelStore()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder,
            HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )
    /**
     * Given to MainViewModel and read directly after the clicks, so it must be this one instance.
     */
    private val queue = QueueState()

    @After
    fun close() {
        store.clear()
        // Idling the main looper after clearing the store lets posted work finish before the
        // database is closed.
        shadowOf(Looper.getMainLooper()).idle()
        db.closeWhenIdle()
    }

    /**
     * Waits up to ten seconds for [done]. idleFor advances the paused main looper by 300 ms each
     * turn, so delayed posts fire as well. The closing waitForIdle lets Compose recompose over the
     * final state.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            Thread.sleep(20)
        }
        compose.waitForIdle()
    }

    /**
     * BBC News and Euronews are favourites and Sky Sports is not; News is a favourite category and
     * Sports is not. Channel uids are "playlistId:streamId", and sortIndex follows the stream id,
     * so the channel order is 1, 2, 3.
     */
    private fun seed(): Long = runBlocking {
        val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
        db.channelDao().upsertAll(
            listOf(Triple("1", "BBC News", true), Triple("2", "Sky Sports", false), Triple("3", "Euronews", true)).map { (id, name, favourite) ->
                ChannelEntity(uid = "$pid:$id", playlistId = pid, streamId = id, name = name, streamUrl = "s", categoryName = "News",
                    isFavorite = favourite, kind = "LIVE", sortIndex = id.toLong())
            },
            50,
        )
        db.markerPairDao().upsertCategories(
            listOf(CategoryEntity(pid, "10", "News", kind = "LIVE", isFavorite = true), CategoryEntity(pid, "11", "Sports", kind = "LIVE")),
        )
        pid
    }

    @Test
    fun aFavouriteChannelPlaysFromTheFavouritesAndACategoryOpensTheLiveListWithIt() {
        val pid = seed()
        val vm = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MainViewModel(channels, queue, settings, TestPlaylists.repository(context, db)) as T
        })[MainViewModel::class.java]
        val events = mutableListOf<String>()
        compose.setContent { renderSettingsTabs({ events += "back" }, { events += "player" }, { events += "live:$it" }, vm) }
        // Both flows must have emitted before the tab has anything to click.
        await { vm.liveState.value != null && vm.liveItems.value != null }

        // Non-favourite channels and categories are left out of the tab.
        compose.onNodeWithText("Sky Sports").assertDoesNotExist()
        compose.onNodeWithText("Sports").assertDoesNotExist()
        compose.onNodeWithText("Euronews").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("News").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()

        assertEquals(listOf("player", "live:$pid\u001fNews"), events)
        // Playing Euronews queues only the favourite channels, in sort order, with Euronews
        // current. Sky Sports is absent even though it sorts between them.
        assertEquals("Euronews", queue.currentItem?.name)
        assertEquals(listOf("BBC News", "Euronews"), queue.itemsFlow.value.map { it.name })
    }
}
