/*
 * Checks how the catch-up view model turns a stored playlist and a current catch-up request into a
 * playback URL. play saves the playlist, puts one channel and one programme into a
 * CurrentCatchupHolder, and builds the view model over a real CatchupRepository. The tests then
 * poll until the playback has a URL or the view model reports an error. An Xtream playlist starts
 * on the timeshift path URL and falls back to the timeshift.php form after repeated source errors.
 * An M3U playlist produces a NO_LOGIN error and no URL.
 */
package app.catchup

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import app.data.model.Channel
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.device.DeviceInfo2
import app.player2.PlayerTestParts
import app.player2.QueueState
import app.xtream.ApiFactory
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.catchup.CatchupProgramme
import com.telvivik.player.data.catchup.CatchupRepository
import com.telvivik.player.data.catchup.CatchupRequest
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatchupViewModel3Test {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val store = ViewModelStore()
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val playlists = TestPlaylists.repository(context, db)

    /**
     * Points the shared AppContextHolder at the Robolectric application before any test builds its
     * view model.
     */
    init { util.AppContextHolder.applicationContext = context }

    @After
    fun close() {
        // Clearing the store runs each view model's onCleared while the database it uses is still
        // open.
        store.clear()
        db.close()
    }

    private fun play(playlist: Playlist): CatchupViewModel3 {
        val id = runBlocking { playlists.savePlaylist(playlist) }
        // The channel is tied to the saved playlist by its id, and both expected URLs carry that
        // playlist's username and password.
        val channel = Channel("101", id, null, "News", null, "http://127.0.0.1:9/live/demo/pw/101.ts", null, null, null, false, false, 0, "News", null, 3)
        val holder = CurrentCatchupHolder().apply {
            // The start and end epoch seconds are 1 800 seconds apart. The formatted start string
            // is carried unchanged into both URLs.
            setCurrent(CatchupRequest(channel, CatchupProgramme("Evening news", null, 1_765_620_000, 1_765_621_800, "2025-12-13:10-00", true), listOf(channel)))
        }
        val http = OkHttpClient()
        val repository = CatchupRepository(db.channelDao(), playlists, http, Json, ApiFactory(http, Json), ParentalLockRepository(settings, db.markerPairDao()))
        // The request is already in the holder when the view model is built; nothing else tells it
        // what to play. Putting the view model in the store lets close() clear it.
        return CatchupViewModel3(PlayerTestParts(context, db, playlists, settings).playbackFactory(), repository, holder, QueueState())
            .also { store.put("catchup", it) }
    }

    /**
     * Polls for up to ten seconds, idling the main looper between checks. On timeout it returns
     * and leaves the assertion to fail.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun theProgrammePlaysFromTheTimeshiftUrlAndAFailedUrlGivesWayToTheNext() {
        val vm = play(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = "http://127.0.0.1:9/", username = "demo", password = "pw", isActive = true))
        waitFor { vm.playback.currentUrl != null }
        // 30 minutes rounded up plus the 5-minute margin.
        assertEquals("http://127.0.0.1:9/timeshift/demo/pw/35/2025-12-13:10-00/101.ts", vm.playback.currentUrl)

        val failure = ExoPlaybackException.createForSource(IOException("404"), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
        // maxRetries + 1 failures use up the retries on the first URL, which is what moves
        // playback on to the next URL.
        repeat(vm.playback.maxRetries + 1) { vm.playback.handlePlayerError(failure) }
        waitFor { vm.playback.currentUrl?.contains("timeshift.php") == true }
        // The fallback carries the same login, stream id, start and duration of 35 as query
        // parameters.
        assertEquals("http://127.0.0.1:9/streaming/timeshift.php?username=demo&password=pw&stream=101&start=2025-12-13:10-00&duration=35", vm.playback.currentUrl)
    }

    @Test
    fun withoutAnXtreamLoginNothingPlaysAndTheErrorSaysSo() {
        val vm = play(Playlist(name = "List", type = PlaylistType.M3U_URL, url = "http://127.0.0.1:9/list.m3u", isActive = true))
        // An M3U playlist has no Xtream username or password, so an error is reported instead of a
        // URL.
        waitFor { vm.error.value != null }
        assertEquals("NO_LOGIN", vm.error.value?.code)
        assertEquals(null, vm.playback.currentUrl)
    }
}
