/*
 * Finishes a move to the target entry. If the animator shows another entry, it runs the switch
 * task under the animator's mutex, or does nothing when there are no screen params. Otherwise it
 * animates the remaining progress back to zero.
 */
package app.motion

import navigation.BoxScope
import app.animation.Animator
import app.animation.ScreenParams
import app.animation.animateFloat
import app.animation.animationSpec
import app.animation.runExclusive
import kotlinx.coroutines.CoroutineScope

suspend fun flingCoroutine(scope: CoroutineScope, animator: Animator, targetAnchor: BoxScope, spec: ScreenParams) {
    if (animator.current.value != targetAnchor) {
        val params = animator.screenParams
        if (params != null) {
            runExclusive(animator.mutex) { recordingTask(params, animator, targetAnchor) }
        }
    } else {
        // Settles the remaining progress back to zero over the matching share of the total duration
        val t = (spec.durationNanos.value.toLong() / 1_000_000L)
        val progress = animator.progress
        val start = progress.floatValue
        animateFloat(start, 0f, animationSpec = animationSpec((progress.floatValue * t).toInt())) { value, _ ->
            animationStep(scope, animator, targetAnchor, value)
        }
    }
}
