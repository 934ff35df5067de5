/*
 * Serves as one function object for two callbacks picked by kind. Kind 0 builds the transition
 * spec when a keyed screen changes, and any other kind snaps a released drag to the nearest
 * anchor. The constructor slots are untyped and cast per branch, so each slot means something
 * different for each kind. A wrong pairing fails with a ClassCastException at call time.
 */
package app.motion

import material.DragState
import navigation.BoxScope
import runtime.FloatState
import runtime.MutableState
import runtime.StateHolder
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import transition.EnterSpec
import transition.ExitSpec
import transition.SizeAnimation
import transition.SizeSpec
import transition.TransitionScope
import transition.TransitionSpec
import util.lerp

class AnchorSnapLambda(
    private val source: Any?,
    private val items: Any?,
    private val minAnchor: Any?,
    private val maxAnchor: Any?,
    private val scope: Any?,
    private val state: Any?,
    private val onSettled: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Raises the z-order when moving forward and lowers it when going back
                val params = p1 as TransitionScope<*>
                val registeredIds = (state as StateHolder<List<Any?>>).value
                // Only screens listed in the state holder get built specs and a stored value. Any
                // other screen falls back to a spec with no enter or exit and a value of 0.
                if (registeredIds.contains(params.initialState)) {
                    val id = (params.initialState as BoxScope).id
                    val anchors = source as MutableMap<String, Float>
                    val current = anchors[id] ?: run {
                        val idx = (params.initialState as BoxScope).id
                        anchors[idx] = 0f
                        0f
                    }
                    // For example, a screen stored at 2 moving to a different id gives 3 going
                    // forward and 1 going back. The same id keeps 2.
                    val step = if ((params.targetState as BoxScope).id != (params.initialState as BoxScope).id) {
                        if ((items as ConfigStateHolder).isBack.value || (onSettled as MutableState<Boolean>).value) -1f else 1f
                    } else 0f
                    val next = current + step
                    val districtIdx = (params.targetState as BoxScope).id
                    anchors[districtIdx] = next
                    TransitionSpec(
                        (minAnchor as (TransitionScope<*>) -> EnterSpec)(params),
                        (maxAnchor as (TransitionScope<*>) -> ExitSpec)(params),
                        next,
                        (scope as (TransitionScope<*>) -> SizeSpec)(params),
                    )
                } else {
                    TransitionSpec(
                        EnterSpec.None,
                        ExitSpec.None,
                        0f,
                        SizeSpec(true, SizeAnimation.Default),
                    )
                }
            }
            else -> {
                // Snaps the released position to the nearest tick
                val result = (p1 as Number).toFloat()
                val sourceFloat = (source as FloatState).floatValue
                val domainMin = (minAnchor as Ref.FloatRef).element
                val domainMax = (maxAnchor as Ref.FloatRef).element
                // Items are fractions between the domain ends. With ends 0 and 100, items 0, 0.5
                // and 1, and position 40, the distances are 40, 10 and 60, so the destination is
                // 50. An empty list leaves the position as the destination.
                val closest = (items as List<Float>).minByOrNull { abs(lerp(domainMin, domainMax, it) - sourceFloat) }
                val destination = if (closest != null) lerp(domainMin, domainMax, closest) else sourceFloat
                // When already at the destination, the callback runs only if no drag is in
                // progress. Otherwise a coroutine moves to the destination and passes the callback
                // on.
                if (sourceFloat == destination) {
                    val occupied = !(state as DragState).dragging.value
                    if (occupied) (onSettled as (() -> Unit)?)?.invoke()
                } else {
                    val s = state as DragState
                    val callback = onSettled as (() -> Unit)?
                    (scope as CoroutineScope).launch {
                        settleDrag(s, sourceFloat, destination, result, callback)
                    }
                }
                Unit
            }
        }
    }
}
