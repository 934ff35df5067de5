/*
 * Suspends a coroutine until the next display frame and returns onFrame's result, in one of two
 * modes that the constructor fixes and records in kind. Mode 0 waits on a Choreographer: it either
 * joins a UiDispatcher's shared frame callback or posts its own. Mode 1 holds callers behind a
 * FrameLatch and then forwards to a delegate FrameClock. Both modes reuse frameSource and
 * coordinator, so the runtime type of those fields depends on kind.
 */
package app.flow

import android.view.Choreographer
import app.runtime.FrameClock
import app.runtime.FrameClockKey
import app.runtime.FrameLatch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class ChoreographerFrameWaiter : FrameClock {
    /**
     * Set to 0 by the Choreographer constructor and to 1 by the delegate constructor; awaitFrame
     * branches on it.
     */
    @JvmField
    val kind: Int

    @JvmField
    val frameSource: Any

    @JvmField
    val coordinator: Any?

    constructor(choreographer: Choreographer, dispatcher: UiDispatcher?) {
        kind = 0
        frameSource = choreographer
        coordinator = dispatcher
    }

    /**
     * Uses the dispatcher passed at construction, or else one found as the calling coroutine's
     * interceptor. Joining the dispatcher posts at most one frameCallback, because frameScheduled
     * is checked and set under its lock. On cancellation the FrameResumeCallback is removed from
     * whichever place received it.
     */
    private suspend fun <R> awaitChoreographerFrame(onFrame: (Long) -> R): R {
        val dispatcher = (coordinator as UiDispatcher?)
            ?: (coroutineContext[ContinuationInterceptor] as? UiDispatcher)
        return suspendCancellableCoroutine { continuation ->
            val callback = FrameResumeCallback(continuation, this, onFrame)
            // Reuse the dispatcher's frame loop when it drives the same choreographer
            if (dispatcher != null && dispatcher.choreographer == frameSource as Choreographer) {
                synchronized(dispatcher.lock) {
                    dispatcher.pendingFrameCallbacks.add(callback)
                    if (!dispatcher.frameScheduled) {
                        dispatcher.frameScheduled = true
                        dispatcher.choreographer.postFrameCallback(dispatcher.frameCallback)
                    }
                }
                continuation.invokeOnCancellation { dispatcher.removeFrameCallback(callback) }
            } else {
                (frameSource as Choreographer).postFrameCallback(callback)
                continuation.invokeOnCancellation { (frameSource as Choreographer).removeFrameCallback(callback) }
            }
        }
    }

    override suspend fun <R> awaitFrame(onFrame: (Long) -> R): R {
        when (kind) {
            0 -> return awaitChoreographerFrame(onFrame)
            else -> {
                // A mode 1 caller parks its continuation in latch.awaiters under the latch lock.
                // Cancellation removes it again, so the list keeps no cancelled waiters.
                val latch = coordinator as FrameLatch
                // Wait until the latch is opened before asking the delegate for a frame
                if (!latch.isOpen()) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        synchronized(latch.lock) {
                            (latch.awaiters as ArrayList<Any?>).add(continuation)
                        }
                        continuation.invokeOnCancellation {
                            synchronized(latch.lock) {
                                (latch.awaiters as ArrayList<Any?>).remove(continuation)
                            }
                        }
                    }
                }
                return (frameSource as FrameClock).awaitFrame(onFrame)
            }
        }
    }

    override val key: CoroutineContext.Key<*>
        get() = FrameClockKey

    constructor(delegate: FrameClock) {
        kind = 1
        frameSource = delegate
        coordinator = FrameLatch()
    }
}
