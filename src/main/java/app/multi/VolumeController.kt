/*
 * Turns a volume step into one key code and queues a key press on the handler. handleFixedVolume
 * sets the key code, resets the retry count and a new result future, then posts dispatchTask.
 * cancel removes queued tasks, and saveStateOnBackground also completes the future with
 * NOT_ON_SCREEN.
 */
package app.multi

import android.os.Handler
import android.view.KeyEvent
import app.drarovio.CommandResult

/**
 * Volume for the phone remote on fixed-volume devices, where the stream volume can't change: the
 * step goes to the app as a volume key press ([dispatchTask]), which the player handles.
 */
class VolumeController : KeyDispatcher() {
    /** The activity provider, under the name the server sets it by. */
    var onChange: Any?
        get() = activityProvider
        set(value) { activityProvider = value }

    /**
     * Must hold a Runnable before the first step, because the post casts it without a check.
     */
    @JvmField var dispatchTask: Any? = null

    fun handleFixedVolume(targetStep: Int): CommandResult {
        // Only the sign counts: a step of 3 gives one VOLUME_UP press, -1 one VOLUME_DOWN press,
        // and 0 sends MUTE.
        keyCode = when {
            targetStep > 0 -> KeyEvent.KEYCODE_VOLUME_UP
            targetStep < 0 -> KeyEvent.KEYCODE_VOLUME_DOWN
            else -> KeyEvent.KEYCODE_VOLUME_MUTE
        }
        triesLeft = RETRIES
        result = java.util.concurrent.CompletableFuture()
        (handler as Handler).post(dispatchTask as Runnable)
        // OK comes back as soon as the task is queued, before any key press happens.
        return CommandResult.OK
    }

    /** Drops a queued volume key press. */
    fun cancel() {
        (handler as? Handler)?.let { h ->
            (dispatchTask as? Runnable)?.let(h::removeCallbacks)
            (pendingRunnable as? Runnable)?.let(h::removeCallbacks)
        }
        pendingRunnable = null
    }

    /** Ends a press still in flight so nothing waits on it once the server stops. */
    fun saveStateOnBackground() {
        cancel()
        result.complete(app.drarovio.KeyDispatchResult.NOT_ON_SCREEN)
    }
}
