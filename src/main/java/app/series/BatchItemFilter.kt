package app.series

import alerts.reminder.SeriesItem
import app.data.model.Channel
import com.telvivik.player.data.repository.ChannelRepository

/**
 * Resolves each item's channel and keeps the visible ones that belong to the given
 * playlist (any playlist when it is null).
 */
class BatchItemFilter(private val owner: SeriesViewModel3) {
    suspend operator fun invoke(input: Pair<List<SeriesItem>, Long?>): List<Pair<Channel, SeriesItem>> {
        val items = input.first
        val playlistId = input.second
        val arrayList = ArrayList<Pair<Channel, SeriesItem>>()
        // Output keeps the input order; an item whose lookup throws or finds nothing is skipped
        // rather than failing the batch.
        for (notificationItem in items) {
            val channel = try {
                (owner.accountRepository as ChannelRepository).findChannel(notificationItem.channelKey)
            } catch (e: Throwable) {
                null
            } ?: continue
            if (channel.isHidden) continue
            // Null playlist means no playlist filter, so every visible channel passes.
            if (playlistId == null || channel.playlistId == playlistId) {
                arrayList.add(Pair(channel, notificationItem))
            }
        }
        return arrayList
    }
}
