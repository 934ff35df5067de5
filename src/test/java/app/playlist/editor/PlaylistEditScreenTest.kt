/*
 * Drives the playlist edit screen through the Compose test rule, backed by a real
 * PlaylistEditService over a test database, with a MockWebServer serving the M3U lists. init wires
 * the importer, the repository and the service by hand, using an EPG source that does nothing. The
 * test stores a playlist from /list.m3u, imports it and schedules a recording on the uid
 * "$id:news.stub". It then edits the URL twice through the screen. A URL that returns 404 is
 * refused: the screen shows the message and the stored URL stays the same. A list without the
 * recorded entry is saved, and the screen calls its repair callback.
 */
package app.playlist.editor

import android.app.Application
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.data.repository.HistoryRepository
import app.errors.ErrorReporter
import app.ui.compose3.AppComposables
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.RecordingEntity
import com.telvivik.player.data.playlist.HostResolver
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.playlist.edit.PlaylistAccess
import com.telvivik.player.data.playlist.edit.PlaylistBuilder
import com.telvivik.player.data.playlist.edit.PlaylistEditService
import com.telvivik.player.data.playlist.edit.PlaylistSnapshotBuilder
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.PlaylistRepository
import editor.PlaylistEditorViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.closeWhenIdle
import testsupport.testDatabase

/** The playlist edit route's screen (AppComposables.renderScreen) against a stored M3U playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistEditScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val server = MockWebServer()
    /**
     * The edit view model is kept in this store, so clearing the store in close ends the view
     * model and cancels its scope.
     */
    private val store = ViewModelStore()
    private val repository: PlaylistRepository
    private val service: PlaylistEditService

    init {
        val http = OkHttpClient()
        // The parser accepts unknown keys and lenient JSON.
        val json = Json { ignoreUnknownKeys = true; isLenient = true }
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        // A HistoryRepository that ignores refreshes and reports no current program, so importing
        // a playlist does not depend on an EPG source.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, json), json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        repository = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        service = PlaylistEditService(
            repository, HostResolver(ApiFactory(http, json), http, ErrorReporter(context)),
            PlaylistSnapshotBuilder(db.channelDao(), db.favoriteDao(), db.daoMarkerB(), db.baseDao(), db.profileDataDao()),
            PlaylistBuilder(db.channelDao(), db.favoriteDao(), hidden, arranger, ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden)),
            PlaylistAccess(), ErrorReporter(context),
        )
        // Responses are chosen by path. /list.m3u has one entry, tvg-id "news.stub", in group
        // News. /moved.m3u has only a Sport entry with no tvg-id. Every other path, including
        // /missing.m3u, returns 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/list.m3u" -> MockResponse().setBody(
                    "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n",
                )
                "/moved.m3u" -> MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"Sport\",Stub Sport\nhttp://127.0.0.1/live/9.ts\n")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The server starts in init, so server.url can be called while the test runs.
        server.start()
    }

    @After
    fun close() {
        // The view model is ended first, before the server it may still be calling and the
        // database it reads are shut down.
        store.clear()
        server.shutdown()
        db.closeWhenIdle()
    }

    /** Runs the main looper (where the view model's coroutines resume) until [done], for at most 10 s. */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // idle() runs everything queued on the main looper without advancing its clock.
        // waitForIdle then lets Compose recompose with the latest state before the test reads
        // nodes.
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        compose.waitForIdle()
    }

    @Test
    fun aRefusedEditShowsItsMessageAndASavedOneWithAnOrphanedScheduleGoesToRepair() {
        val id = runBlocking {
            // savePlaylist returns the new id, and refreshPlaylist imports the channels from the
            // mock server.
            val id = repository.savePlaylist(Playlist(name = "Home", type = PlaylistType.M3U_URL, url = server.url("/list.m3u").toString()))
            repository.refreshPlaylist(id)
            // A SCHEDULED recording on the uid "$id:news.stub". The moved list has no such entry,
            // and that is the case the second save is expected to send to repair.
            db.favoriteDao().saveRecording(RecordingEntity(channelUid = "$id:news.stub", channelName = "Stub News", title = "Show", startEpochSec = 0, stopEpochSec = 1, status = "SCHEDULED"))
            id
        }
        // The factory passes the playlist id as a string under "id" in the SavedStateHandle, where
        // the view model reads it.
        val vm = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PlaylistEditorViewModel(service, repository, SavedStateHandle(mapOf("id" to "$id"))) as T
        })[PlaylistEditorViewModel::class.java]
        val outcome = mutableListOf<String>()
        // The three callbacks add "back", "saved" and "repair" to outcome, so the test can see
        // which way the screen exits.
        compose.setContent { AppComposables.renderScreen({ outcome += "back" }, { outcome += "saved" }, { outcome += "repair" }, vm) }

        // Node queries only make sense once the form has been filled from the stored playlist.
        await { vm.formState.value.loaded }
        compose.onNode(hasText("Home") and hasSetTextAction()).assertExists()
        // The URL field is found among the editable nodes by the text "URL".
        val url = compose.onNode(hasText("URL") and hasSetTextAction())
        url.performTextReplacement(server.url("/missing.m3u").toString())
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        // The 404 ends in an ErrorState whose message must be shown on screen. The stored playlist
        // keeps its old URL.
        await { vm.submitState.value != null }
        compose.onNodeWithText((vm.submitState.value as ErrorState).message).assertExists()
        assertEquals(server.url("/list.m3u").toString(), runBlocking { repository.findPlaylist(id)!!.url })

        url.performTextReplacement(server.url("/moved.m3u").toString())
        compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
        await { outcome.isNotEmpty() }
        // Only repair is reported, not saved, because the recording's channel is absent from the
        // moved list.
        assertEquals(listOf("repair"), outcome)
        // The stored URL is compared with any trailing slash trimmed.
        assertEquals(server.url("/moved.m3u").toString().trimEnd('/'), runBlocking { repository.findPlaylist(id)!!.url })
    }
}
