/*
 * Drives KeyEventFilter directly with Compose KeyEvents that wrap native events, and checks when
 * it fires its callback and which events it consumes. invoke returns true for an event it swallows
 * and false for one left to other handlers. Each test builds a fresh filter whose callback
 * increments the fired counter, so the counts show how many long presses triggered.
 */
package app.compose.keys

import android.app.Application
import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyEventFilterTest {
    // Compose state written outside a composition posts its apply to the main looper. Run it before
    // Robolectric clears the looper: a dropped post leaves Compose's UI dispatcher marked as scheduled
    // for good, and every later Compose test in this JVM then never gets idle.
    @org.junit.After
    fun runPostedWork() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

    /**
     * JUnit builds a new instance for each test method, so every test starts with the counter at
     * zero.
     */
    private var fired = 0
    /**
     * Each filter gets its own new state objects, so filters share nothing. The 60 s default
     * timeout means only the long-press flag can trigger unless a test lowers it.
     */
    private fun filter(enabled: Boolean = true, timeout: Long = 60_000L) =
        KeyEventFilter(enabled, timeout, { fired++ }, mutableLongStateOf(0L), mutableStateOf(false))

    /**
     * Only the action, key code and flags vary; times, repeat count and meta state are zero. The
     * result is typed Any, so tests compare it with assertEquals or cast it to Boolean.
     */
    private fun key(action: Int, code: Int = NativeKeyEvent.KEYCODE_DPAD_CENTER, flags: Int = 0): Any =
        KeyEvent(NativeKeyEvent(0L, 0L, action, code, 0, 0, 0, 0, flags))

    private val down = NativeKeyEvent.ACTION_DOWN
    private val up = NativeKeyEvent.ACTION_UP

    @Test
    fun longPressFiresOnceAndConsumesItsKeyUp() {
        val f = filter()
        // Trace: a plain down passes, and the first flagged down fires and is consumed. The
        // repeated flagged down does not fire again, and the matching up is swallowed.
        assertEquals(false, f.invoke(key(down)))
        assertEquals(true, f.invoke(key(down, flags = NativeKeyEvent.FLAG_LONG_PRESS)))
        assertEquals(false, f.invoke(key(down, flags = NativeKeyEvent.FLAG_LONG_PRESS)))
        assertEquals(true, f.invoke(key(up)))
        assertEquals(1, fired)
        // The next short press starts afresh and leaves its key-up to others.
        assertEquals(false, f.invoke(key(down)))
        assertEquals(false, f.invoke(key(up)))
        assertEquals(1, fired)
    }

    @Test
    fun holdingPastTheTimeoutFiresWithoutTheLongPressFlag() {
        // A zero timeout means the first key-down is already past it, so ENTER fires on its down
        // event without the flag.
        val f = filter(timeout = 0L)
        assertTrue(f.invoke(key(down, NativeKeyEvent.KEYCODE_ENTER)) as Boolean)
        assertTrue(f.invoke(key(up, NativeKeyEvent.KEYCODE_ENTER)) as Boolean)
        assertEquals(1, fired)
    }

    @Test
    fun otherKeysAndADisabledFilterAreLeftAlone() {
        // DPAD_LEFT passes even with the long-press flag, and a disabled filter passes even the
        // centre key.
        assertFalse(filter().invoke(key(down, NativeKeyEvent.KEYCODE_DPAD_LEFT, NativeKeyEvent.FLAG_LONG_PRESS)) as Boolean)
        assertFalse(filter(enabled = false).invoke(key(down, flags = NativeKeyEvent.FLAG_LONG_PRESS)) as Boolean)
        assertEquals(0, fired)
    }
}
