/*
 * Checks the two strings PlaybackError derives for display. describe is the short code line, and
 * userMessage is the text shown to the user. The application context is placed in AppContextHolder
 * before each test.
 */
package app.player2

import android.app.Application
import app.errors.ErrorMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import util.AppContextHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackErrorTest {
    @Before fun setUp() { AppContextHolder.applicationContext = RuntimeEnvironment.getApplication() }

    @Test
    fun describeShowsTheHttpStatusFirstThenTheShortCode() {
        // An HTTP status wins over the code. Otherwise the "ERROR_CODE_" prefix is dropped, a
        // detail is appended after " · ", a code without the prefix is shown whole, and a blank
        // code gives null.
        assertEquals("Error code: 458", PlaybackError("ERROR_CODE_IO_BAD_HTTP_STATUS", "m", true, 458).describe)
        assertEquals("Error: IO_NETWORK_CONNECTION_FAILED", PlaybackError("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", "m", true).describe)
        assertEquals("Error: PARSING_CONTAINER_UNSUPPORTED · MATROSKA",
            PlaybackError("ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED", "m", false, detail = "MATROSKA").describe)
        assertEquals("Error: NO_DATA", PlaybackError("NO_DATA", "m", true).describe)
        assertNull(PlaybackError(" ", "m", true).describe)
    }

    @Test
    fun aMappedErrorsMessageIsShownInsteadOfThePlayers() {
        // When mapped info is attached, its message replaces the player's text. Without it, the
        // player's text is shown unchanged.
        val expired = ErrorMapper.infoForCode(451)!!
        assertEquals(expired.message, PlaybackError("ACCOUNT", "player text", false, 451, expired).userMessage)
        assertEquals("player text", PlaybackError("ACCOUNT", "player text", false).userMessage)
    }
}
