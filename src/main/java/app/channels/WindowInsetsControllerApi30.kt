/*
 * Wraps one WindowInsetsControllerCompat built from the given window and view. Every method
 * forwards a single call to it, so the bar changes apply to that window only.
 */
package app.channels

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The window's system-bar controller as MainActivity drives it on TV and on handsets. */
class WindowInsetsControllerApi30(window: Window, view: View) {
    private val controller = WindowInsetsControllerCompat(window, view)

    /** Hides the status and navigation bars. */
    fun release() {
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /** Lets a swipe bring the hidden bars back for a moment. */
    fun reload() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Makes the same hide call as release.
     */
    fun hideBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}
