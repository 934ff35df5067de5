/*
 * Drives one step of a scroll toward the item at position each time it is called with an r.i_2,
 * sharing running state with the caller through the Ref fields. It turns fd.e.value and velocity
 * into a target, passes the change since the last call to decay.a, and adds it to offsetRef. It
 * clears isRunning and returns early when decay.a gives back a different amount, and once
 * settleCount reaches 2 it jumps to within 100 items of position. It ends by jumping straight to
 * position with limit, or by throwing PairSuccess with a residual and scope.
 */
package app.ui

import kotlin.jvm.internal.Ref

class FlingStepAction(
    val scrollState: y.e_2,
    val position: Int,
    val velocity: Float,
    val offsetRef: Ref.FloatRef,
    val decay: u.e0_2,
    val isRunning: Ref.BooleanRef,
    val reverse: Boolean,
    val threshold: Float,
    val settleCount: Ref.IntRef,
    val limit: Int,
    val scope: Ref.ObjectRef<Any?>,
) : (r.i_2) -> Unit {
    override fun invoke(fd: r.i_2) {
        if (!LoginResult.a(scrollState, position)) {
            // Positive velocity uses P1.b_2.y; zero or negative velocity uses P1.b_2.w.
            val caps = if (velocity > 0) P1.b_2.y(fd.e.value, velocity) else P1.b_2.w(
                fd.e.value,
                velocity,
            )
            // offsetRef holds the total already handed on, so only the new part is sent: a target
            // of 30 with offsetRef at 12 gives a step of 18.
            val step = caps - offsetRef.element
            val consumed = decay.a(step)
            if (!LoginResult.a(
                    scrollState,
                    position,
                ) && !HideCommandAction.w(reverse, scrollState, position, limit)
            ) {
                // This is the only path that skips the final checks at the end of the method.
                if (step != consumed) {
                    fd.a()
                    isRunning.element = false
                    return
                } else {
                    // Adding the step keeps the next call's step relative to what has already been
                    // passed on.
                    offsetRef.element += step
                    if (reverse) {
                        if (fd.e.value > threshold) fd.a()
                    } else {
                        if (fd.e.value < -threshold) fd.a()
                    }
                    // Jumps ahead when the target is still more than 100 items away.
                    if (reverse) {
                        if (settleCount.element >= 2) {
                            val firstIndex = X3.l_2.Q0(
                                scrollState.a.h().j,
                            )?.a ?: 0
                            // A null first index counts as 0; with position 250 and first index
                            // 120 the gap is 130, so the scroll jumps to 150.
                            if (position - firstIndex > 100) {
                                scrollState.a.k(position - 100, 0)
                            }
                        }
                    } else if (settleCount.element >= 2) {
                        // With lastIndex 400 and position 250 the gap is 150, so the scroll jumps
                        // to 350.
                        val lastIndex = scrollState.b()
                        if (lastIndex - position > 100) {
                            scrollState.a.k(position + 100, 0)
                        }
                    }
                }
            }
        }
        // This check runs on every call that did not return early.
        if (HideCommandAction.w(reverse, scrollState, position, limit)) {
            scrollState.a.k(position, limit)
            isRunning.element = false
            fd.a()
        } else if (LoginResult.a(
                scrollState,
                position,
            )
        ) {
            val residual = l4.a_2.Q(scrollState.a(position))
            throw PairSuccess(residual, scope.element as r.k_2)
        }
    }

}
