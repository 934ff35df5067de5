/*
 * Restores the focused series: if nothing is selected yet, it finds the channel for the focused
 * uid and stores it with its key.
 */
package app.series

import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.flow.first

class DetailLoader(private val owner: SeriesViewModel3) {
    suspend fun invoke() {
        val item = owner.uiSettings.seriesFocusedUid.first() ?: return
        if (owner.selectedSeriesState.value != null || owner.currentSeriesKey != null) {
            return
        }
        val ch = (owner.accountRepository as ChannelRepository).findChannel(item) ?: return
        // Checked again after the lookup, so an existing selection is kept.
        if (owner.selectedSeriesState.value == null) {
            owner.selectedSeriesState.value = ch
            owner.currentSeriesKey = item
        }
    }
}
