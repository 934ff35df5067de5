/*
 * Delivers one key press with retries. attempt asks KeyDispatchCallable to send the key. On a
 * non-OK result it reposts itself through a DispatchRunnable on handler after RETRY_DELAY_MS until
 * triesLeft runs out, then completes result with that outcome. finish cancels a pending retry and
 * completes result as OK. A CompletableFuture completes only once, so later completions are
 * ignored.
 */
package app.multi

import android.os.Handler
import android.view.KeyEvent
import app.drarovio.DispatchRunnable
import app.drarovio.KeyDispatchCallable
import app.drarovio.KeyDispatchResult
import java.util.concurrent.CompletableFuture

/**
 * One remote key press on its way into the app: [attempt] runs on the main thread, sends the key
 * through the window (or the focused registered view), and tries again a few times while the app
 * is not on screen. [result] completes once the key is sent or the tries run out.
 */
open class KeyDispatcher(@JvmField var keyCode: Int = 0) {
    /** Returns the current activity or null (RemoteCommandAction kind 8). */
    @JvmField var activityProvider: Any? = null
    @JvmField var handler: Any? = null
    @JvmField var pendingRunnable: Any? = null
    @JvmField var triesLeft = RETRIES
    var result = CompletableFuture<KeyDispatchResult>()

    fun attempt() {
        var outcome = KeyDispatchCallable(this, keyCode, 0).invoke() as KeyDispatchResult
        // OK without a send means a registered view has focus: send through that view.
        if (outcome == KeyDispatchResult.OK && !result.isDone) {
            outcome = KeyDispatchCallable(this, keyCode, 1).invoke() as KeyDispatchResult
        }
        // Skipped once result is done, so a press that finish has already settled schedules no
        // further try.
        if (outcome != KeyDispatchResult.OK && !result.isDone) {
            val h = handler as? Handler
            // triesLeft is tested before it drops: starting at 3, retries happen at 3, 2 and 1,
            // giving four attempts and about 450 ms of waiting. With no Handler the first failure
            // completes result.
            if (h != null && triesLeft-- > 0) {
                val retry = DispatchRunnable(this, 1)
                pendingRunnable = retry
                h.postDelayed(retry, RETRY_DELAY_MS)
            } else {
                result.complete(outcome)
            }
        }
    }

    fun finish() {
        (pendingRunnable as? Runnable)?.let { (handler as? Handler)?.removeCallbacks(it) }
        pendingRunnable = null
        result.complete(KeyDispatchResult.OK)
    }

    companion object {
        const val RETRIES = 3
        const val RETRY_DELAY_MS = 150L

        @JvmStatic
        fun keyEvent(downTime: Long, action: Int, keyCode: Int, eventTime: Long): KeyEvent =
            KeyEvent(downTime, eventTime, action, keyCode, 0)
    }
}
