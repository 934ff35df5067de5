package app.settings

import androidx.work.impl.constraints.ConstraintsState as ConstraintState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines the latest values: mode 0 flattens the lists into one, other modes emit
 * the first state that isn't [ConstraintState.Unconstrained].
 */
class FlowMergeSuspend(
    val mode: Int,
) : suspend (FlowCollector<Any?>, Array<*>) -> Unit {
    /**
     * The values array holds the latest value of each combined flow, one slot per flow.
     */
    override suspend fun invoke(flowCollector: FlowCollector<Any?>, values: Array<*>) {
        when (mode) {
            0 -> {
                val combined2 = ArrayList<Any?>()
                // Each slot must be a List in mode 0, or the cast throws; list order follows the
                // slot order.
                for (l in values) combined2.addAll(l as List<*>)
                flowCollector.emit(combined2)
            }
            else -> {
                // With no values, or all of them Unconstrained, the result is Unconstrained, so a
                // value is always emitted.
                val m = (values as Array<ConstraintState?>).firstOrNull { it != ConstraintState.ConstraintsMet } ?: ConstraintState.ConstraintsMet
                flowCollector.emit(m)
            }
        }
    }
}
