package app.catchup

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

/**
 * Scrolls the list so that the item two positions before the current index comes first;
 * failures are ignored.
 */
internal class ScrollToProgramMinusTwo(
    private val programListState: LazyListState,
    private val stateParam3: MutableIntState
) {
    suspend operator fun invoke() {
        // Any scroll failure is swallowed, so a bad index never crashes the caller.
        runCatching {
            // Clamped to zero so indexes 0 and 1 scroll to the top; for example index 7 puts item
            // 5 first.
            val idx = (stateParam3.intValue - 2).takeIf { it >= 0 } ?: 0
            programListState.scrollToItem(idx)
        }
    }
}
