/*
 * Turns values from upstream flows into VOD channel lists, chosen by mode, and forwards them to
 * the wrapped collector. Mode 0 reads items, an optional category ID and a has-more flag, then
 * loads up to 20 channels by query or by playlist. Other modes read channels and an optional
 * playlist ID, then combine 4K and UHD searches. Both paths turn repository errors into empty
 * lists.
 */
package app.player.ui3

import app.data.model.Channel
import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.flow.FlowCollector

class VodListFlow(
    val upstream: FlowCollector<Any?>,
    val repository: HostType,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val list = value as Triple<List<*>, Long?, Boolean>
                val items = list.first
                val categoryId = list.second
                val hasMore = list.third
                val channels: List<Channel>?
                if (items.isNotEmpty()) {
                    // This cast sits outside the try, so a repository of another type throws
                    // instead of yielding an empty list.
                    val repository = repository.accountRepository as ChannelRepository
                    val result = try {
                        if (categoryId == null) {
                            repository.loadChannelsByQuery("VOD", limit = 20)
                        } else {
                            repository.loadChannelsByPlaylist(categoryId, "VOD", limit = 20)
                        }
                    } catch (_: Throwable) {
                        emptyList()
                    }
                    // An empty result becomes null while more items are expected
                    channels = if (result.isEmpty() && hasMore) null else result
                } else {
                    channels = emptyList()
                }
                upstream.emit(channels)
            }

            else -> {
                val stateFlow = value as Pair<List<Channel>, Long?>
                val channels = stateFlow.first
                val playlistId = stateFlow.second
                val uhd: List<Channel>
                if (channels.isNotEmpty()) {
                    val repository = repository.accountRepository as ChannelRepository
                    uhd = try {
                        val primary = if (playlistId == null) {
                            repository.loadLiveChannels("VOD", query = "%4K%", limit = 20)
                        } else {
                            repository.loadChannelsByCategoryAndKind(
                                playlistId,
                                "VOD",
                                query = "%4K%",
                                limit = 20,
                            )
                        }
                        val secondary = if (playlistId == null) {
                            repository.loadLiveChannels("VOD", query = "%UHD%", limit = 20)
                        } else {
                            repository.loadChannelsByCategoryAndKind(
                                playlistId,
                                "VOD",
                                query = "%UHD%",
                                limit = 20,
                            )
                        }
                        // 4K results come first, duplicates keyed by playlist and channel ID keep
                        // their first occurrence, and the list is capped at 20. For example, 15 4K
                        // and 12 UHD results with 3 shared give 24 unique channels, trimmed to 20.
                        primary.plus(secondary)
                            .distinctBy { item ->
                                item.playlistId to item.id
                            }
                            .take(20)
                    } catch (_: Throwable) {
                        emptyList()
                    }
                } else {
                    uhd = emptyList()
                }
                upstream.emit(uhd)
            }
        }
    }
}
