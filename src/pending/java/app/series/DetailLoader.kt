package app.series

import com.telvivik.player.data.repository.ChannelRepository

class DetailLoader(private val owner: SeriesViewModel3) {
    suspend fun invoke() {
        // Stops when no series key is stored.
        val item = y4.b0_2.r(owner.settings.seriesKeyFlow()) as String? ?: return
        // Restores the stored selection only if nothing is selected yet; the second check keeps a
        // selection made during the lookup.
        if (owner.selectedItem.value != null || owner.currentSeriesKey != null) {
            return
        }
        val ch = (owner.repository as ChannelRepository).findChannel(item) ?: return
        if (owner.selectedItem.value == null) {
            owner.selectedItem.value = ch
            owner.currentSeriesKey = item
        }
    }
}
