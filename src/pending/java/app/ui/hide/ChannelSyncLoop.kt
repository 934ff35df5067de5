package app.ui.hide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Checks a committed move against the current list order. When the order already
 * matches, the pending result is cleared at once; otherwise it is cleared after the
 * sync has settled and 3 s have passed, unless a newer move replaced it meanwhile.
 */
suspend fun runChannelSync(
    initial: MovingState?,
    listener: HideListState,
    session: ChannelHideViewModel,
    listState: MutableState<CategoryListState>,
) {
    val flash = initial ?: return
    if (!flash.committed) return
    val achieved = listState.value.categories.map { it.key }

    // The list already shows the moved order, so there is nothing to wait for.
    if (achieved == flash.listWithKeyMovedToIndex()) {
        listener.setResultState(null)
        return
    }
    // Suspends until syncing emits false.
    session.syncing.first { !it }
    delay(3000)

    // Equality check: a newer move left in place is kept.
    if (listener.getResultState() == flash) listener.setResultState(null)
}
