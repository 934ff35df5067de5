/*
 * Scrolls to and focuses the tag named by the pending page state, then clears that state. It acts
 * only when the pending status is 2. It returns early, keeping the state, if the tag's ranked flag
 * still equals `hiddenState`. The row index follows the visible list's three bands: ranked first,
 * then unranked countries, then the rest.
 */
package app.ui.hide

import androidx.compose.runtime.MutableState
import com.telvivik.player.data.hide.CountryCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryLoop(private val presenter: HideListState, private val scheduler: ChannelListController, private val stateFlow: MutableState<CountriesUi>, private val actions: PrefetchCache) {
    suspend fun run(scope: CoroutineScope) {
                val pending = presenter.pageState ?: return
                if (pending.status != 2) return
                val tag = pending.tag
                val click: CountryCategory? =
                    stateFlow.value.all.find { it.code == tag }
                // A tag that is no longer in the list clears the pending state, so nothing is
                // retried for it.
                if (click == null) {
                    presenter.pageState = null
                    return
                }
                if ((click.firstRank > 0) == pending.hiddenState) return

                // Rebuilds the on-screen order: ranked tags, then unranked countries, then
                // unranked others.
                val n: List<CountryCategory> = stateFlow.value.visible.filter { it.firstRank > 0 } +
                        stateFlow.value.visible.filter { it.firstRank == 0 && it.isCountry } +
                        stateFlow.value.visible.filter { it.firstRank == 0 && !it.isCountry }
                val row = n.indexOfFirst { it.code == tag }
                if (row < 0) {
                    presenter.pageState = null
                    return
                }
                // For example, with bandTop 2, bandMid 5 and row 8, the target is 8+1+1+1-3 = 8.
                // Row 0 gives -2, which is raised to 0.
                val bandTop = stateFlow.value.visible.count { it.firstRank > 0 }
                val bandMid = stateFlow.value.visible.count { it.firstRank == 0 && it.isCountry }
                // Account for the band header rows before the row, then scroll a few rows above it.
                val target = (row +
                        (if (bandTop > 0) 1 else 0) +
                        (if (row >= bandTop && bandTop > 0) 1 else 0) +
                        (if (row >= bandTop + bandMid) 1 else 0) - 3).coerceAtLeast(0)
                scheduler.scrollToIndex(target)
                // Focus is tried up to 10 times, 40 ms apart. Any exception counts as a miss, and
                // focus uses the data row, not the scroll target.
                for (attempt in 0 until 10) {
                    if (runCatching { actions.entryAt(row).requestFocus() }
                            .isSuccess) break
                    delay(40)
                }
                // The pending state is cleared whether or not focus succeeded.
                presenter.pageState = null
    }
}
