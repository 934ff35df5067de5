/*
 * Drives PlaybackController directly on a real ExoPlayer under Robolectric, without any server
 * behind the URLs. build() varies only the auto-retry flag and the retry count, and stores the
 * controller so tearDown can release it. The tests feed handlePlayerError and the stall watchdog
 * by hand and read the outcome from playbackState. They cover loading, retry-then-show, clearing
 * an error on a new URL, HTTP status extraction, ignoring bad track ids, and the no-data watchdog.
 */
package app.player2

import android.app.Application
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import app.data.model.BufferProfile
import com.telvivik.player.R
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import util.AppContextHolder
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Left uninitialised by the test that only calls the static extractHttpStatus, which is why
     * tearDown checks isInitialized.
     */
    private lateinit var controller: PlaybackController

    private fun build(autoRetry: Boolean = true, maxRetries: Int = 0) = PlaybackController(
        app, BufferProfile.NORMAL, autoRetry, true, null, null, OkHttpClient(),
        maxRetries, 0L, true, false, 0, 0, null
    ).also { controller = it }

    /**
     * Code that reads the holder finds the Robolectric application before each test.
     */
    @Before fun setUp() { AppContextHolder.applicationContext = app }
    @After fun tearDown() { if (::controller.isInitialized) controller.release() }

    @Test
    fun loadUrlGivesThePlayerTheStreamAndStartsIt() {
        build()
        val url = "http://127.0.0.1:9/live/demo/demo/101.ts"
        controller.loadUrl(url)
        assertEquals(url, controller.player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(controller.player.playWhenReady)
        // Right after loadUrl the player is buffering with playWhenReady set, and no error is
        // recorded.
        assertEquals(Player.STATE_BUFFERING, controller.player.playbackState)
        assertEquals(url, controller.currentUrl)
        assertNull(controller.playbackState.value.error)
    }

    private fun networkError() = ExoPlaybackException.createForSource(
        IOException("down"), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
    )

    @Test
    fun errorsAreRetriedUntilTheRetriesAreUsedThenShown() {
        // With two retries allowed, the first two network errors are absorbed and the third is
        // shown. It carries the constant's name as its code and the localised network message, and
        // buffering is cleared.
        build(maxRetries = 2)
        controller.loadUrl("http://127.0.0.1:9/a.ts")
        controller.handlePlayerError(networkError())
        controller.handlePlayerError(networkError())
        assertNull(controller.playbackState.value.error)
        controller.handlePlayerError(networkError())
        val error = controller.playbackState.value.error!!
        assertEquals("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", error.code)
        assertEquals(app.getString(R.string.playback_network_error), error.message)
        assertFalse(controller.playbackState.value.isBuffering)
    }

    @Test
    fun withoutAutoRetryTheFirstErrorIsShownAndANewUrlClearsIt() {
        // With auto-retry off, the first error is shown even though three retries are configured.
        // Loading any new URL clears it.
        build(autoRetry = false, maxRetries = 3)
        controller.loadUrl("http://127.0.0.1:9/a.ts")
        controller.handlePlayerError(networkError())
        assertEquals("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", controller.playbackState.value.error?.code)
        controller.loadUrl("http://127.0.0.1:9/b.ts")
        assertNull(controller.playbackState.value.error)
    }

    @Test
    fun httpStatusIsFoundInTheCauseChain() {
        val spec = DataSpec.Builder().setUri("http://x/y").build()
        val http = HttpDataSource.InvalidResponseCodeException(458, "busy", null, emptyMap(), spec, ByteArray(0))
        // The 458 sits two causes deep, inside the IOException that the playback exception wraps.
        // A plain network failure has no HTTP exception anywhere in its chain and gives null.
        val error = ExoPlaybackException.createForSource(IOException(http), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
        assertEquals(458, PlaybackController.extractHttpStatus(error))
        assertNull(PlaybackController.extractHttpStatus(networkError()))
    }

    @Test
    fun malformedTrackIdsAreIgnored() {
        build()
        // "x" cannot be parsed, and "0:0" names a group that does not exist because nothing is
        // loaded. Both leave the track selection untouched.
        val before = controller.player.trackSelectionParameters
        controller.selectTrack(TrackOption("x", "English", "en", false))
        controller.selectTrack(TrackOption("0:0", "English", "en", false))
        assertEquals(before, controller.player.trackSelectionParameters)
    }

    @Test
    fun stallWatchdogWaitsWhileBytesArriveAndReportsNoDataOtherwise() {
        build()
        controller.loadUrl("http://127.0.0.1:9/a.ts")
        // Adding bytes to the session counter before the first tick counts as data arriving, so
        // that tick only waits.
        controller.sessionCounter.addAndGet(4096)
        controller.stallTimeout.run()
        assertNull(controller.playbackState.value.error)

        // No new bytes since the last tick raises NO_DATA.
        controller.stallTimeout.run()
        assertEquals("NO_DATA", controller.playbackState.value.error?.code)
        // playing again clears a stall error
        controller.listener.onIsPlayingChanged(true)
        assertNull(controller.playbackState.value.error)
    }
}
