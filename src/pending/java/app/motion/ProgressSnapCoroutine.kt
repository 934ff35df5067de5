package app.motion

import navigation.BoxScope
import runtime.FloatState
import runtime.MutableState
import app.animation.Animator

// Moves the animator towards the entry just below the top of the stack at the given progress.
suspend fun progressSnapCoroutine(
    animator: Animator,
    flowState: MutableState<List<BoxScope>>,
    progress: FloatState
) {
    // Needs at least two entries on the stack; with fewer the index is negative and the lookup
    // throws.
    val previous = flowState.value[flowState.value.size - 2]
    animator.animateTo(progress.floatValue, previous)
}
