package app.recording

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.channels2.ChannelViewModel
import app.device.DeviceInfo2
import app.player2.QueueState
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.RecentSearchesStore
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
import app.data.model.Category
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV channel search (route live/search, ButtonKt.ActionButton) over the live catalogue in the database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelSearchScreenTest {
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
    private val queue = QueueState()
    private val recents = RecentSearchesStore(context, holder)

    @After
    fun close() {
        store.clear()
        shadowOf(Looper.getMainLooper()).idle()
        db.closeWhenIdle()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
            Thread.sleep(20)
        }
        compose.waitForIdle()
    }

    private fun viewModel(): ChannelViewModel {
        runBlocking {
            val pid = db.contractDao().insert(PlaylistEntity(name = "Panel", type = "XTREAM", url = "http://localhost:1/", isActive = true))
            db.channelDao().upsertAll(
                listOf("1" to "BBC News", "2" to "Sky Sports", "3" to "Euronews").map { (id, name) ->
                    ChannelEntity(uid = "$pid:$id", playlistId = pid, streamId = id, name = name, searchName = name.lowercase(), streamUrl = "s",
                        categoryName = "World News", kind = "LIVE", sortIndex = id.toLong())
                },
                50,
            )
            db.markerPairDao().upsertCategories(listOf(CategoryEntity(pid, "10", "World News", kind = "LIVE")))
        }
        return ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ChannelViewModel(TestPlaylists.repository(context, db), channels, queue, recents) as T
        })[ChannelViewModel::class.java]
    }

    @Test
    fun aFoundChannelIsQueuedWithTheResultsAndOpensThePlayer() {
        val vm = viewModel()
        val events = mutableListOf<String>()
        compose.setContent { ActionButton({ events += "back" }, { events += "player" }, { events += "search:$it" }, vm) }
        compose.onNodeWithText("Type a name to search").assertExists()

        compose.onNode(hasSetTextAction()).performTextInput("news")
        await { (vm.favorites.value as List<*>).size == 2 }
        compose.onNodeWithText("Euronews").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()

        assertEquals(listOf("player"), events)
        assertEquals("Euronews", queue.currentItem?.name)
        assertEquals(listOf("BBC News", "Euronews"), queue.itemsFlow.value.map { it.name })
    }

    @Test
    fun aCategoryOrTheKeyboardSearchOpensTheLiveListWithIt() {
        val vm = viewModel()
        val searches = mutableListOf<String>()
        compose.setContent { ActionButton({}, {}, { searches += it }, vm) }

        compose.onNode(hasSetTextAction()).performTextInput("news")
        await { (vm.recordings.value as List<*>).isNotEmpty() }
        compose.onNodeWithText("World News").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForIdle()

        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf((vm.recordings.value as List<Category>).single().name, "news"), searches)
    }
}
