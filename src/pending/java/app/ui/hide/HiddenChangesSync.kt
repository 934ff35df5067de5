package app.ui.hide

import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class HiddenChangesSync(
    private val target: MovingState?,
    private val tracker: HideListState,
    private val repository: ScreenViewModel,
    private val stateFlow: State<CountriesUi>
) {
    suspend fun run() {
        // Nothing happens without a target or when it is not flagged for a check.
        val initial = target ?: return
        if (!initial.needsCheck) return
        // Only kinds with a positive count take part, and the comparison is order-sensitive.
        val visibleKeys = stateFlow.value.kind.filter { it.count > 0 }.map { it.key }
        // The list already matches the pending order.
        if (visibleKeys == initial.order) {
            tracker.pending = null
            return
        }
        // Suspends until loadingFlow emits false, then keeps the pending change 3000 ms longer
        // before clearing it.
        repository.loadingFlow.first { !it }
        delay(3000)
        // Clear the pending change unless another one replaced it meanwhile.
        if (tracker.pending == initial) {
            tracker.pending = null
        }
    }
}
