/*
 * Positive values animate toward the current target. Zero, with screen params present, runs the
 * channel task under the animator's mutex unless current and target already equal the anchor.
 * Negative values do nothing.
 */
package app.motion

import navigation.BoxScope
import app.animation.Animator
import app.animation.runExclusive

suspend fun snapToAnchorCoroutine(targetValue: Float, animator: Animator, targetAnchor: BoxScope) {
    if (targetValue > 0f) animator.animateTo(targetValue, animator.target.value)
    if (targetValue == 0f) {
        val params = animator.screenParams
        if (params != null && (animator.current.value != targetAnchor || animator.target.value != targetAnchor)) {
            runExclusive(animator.mutex) { channelTask(animator, targetAnchor, params) }
        }
    }
}
