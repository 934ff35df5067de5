/*
 * Acts as a flow transform: each upstream value picks an inner flow, and emitAll forwards that
 * flow's emissions. Modes 0 and 1 take a pair of a list and an optional playlist id, and they emit
 * an empty list when the list is empty. Mode 0 searches the debounced SERIES channels, and mode 1
 * pages them. Any other mode maps a channel to its series key and observes that key's metadata,
 * emitting null when there is no channel or key.
 */
package app.series

import app.data.model.Channel
import app.homescreen.FlowWrapper
import app.player.ui3.SearchFlow
import app.player.ui3.SeriesKeyFlow
import app.ui.badge.CommonUiKt
import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Flow transforms that emit everything from a flow chosen by the upstream value;
 * [switch] selects which transform runs.
 */
class SeriesFlowBuilder(private val owner: SeriesViewModel3, private val switch: Int) {
    suspend operator fun invoke(emit: FlowCollector<Any?>, value: Any?) {
        when (switch) {
            0 -> {
                val pair = value as Pair<*, *>
                val list = pair.first as List<*>
                val playlistId = pair.second as Long?
                val inner = if (list.isEmpty()) FlowWrapper(5, emptyList<Any>())
                else SearchFlow(CommonUiKt.debounce((owner.repository as ChannelRepository).observeKindChannels("SERIES")), playlistId, list, 1)
                emit.emitAll(inner)
            }
            1 -> {
                val pair = value as Pair<*, *>
                val list = pair.first as List<*>
                val playlistId = pair.second as Long?
                val inner = if (list.isEmpty()) FlowWrapper(5, emptyList<Any>())
                else {
                    val repo = owner.repository as ChannelRepository
                    // A non-null playlist id picks the playlist-scoped pager, and null falls back
                    // to the kind-only pager; both are passed 5000.
                    if (playlistId != null) CommonUiKt.debounce(repo.channelPager("SERIES", 5000, playlistId))
                    else CommonUiKt.debounce(repo.channelPagerByKind(5000, "SERIES"))
                }
                emit.emitAll(inner)
            }
            else -> {
                val channel = value as Channel?
                val inner = if (channel != null) {
                    // A channel without a series key yields a single null, the same as a missing
                    // channel.
                    val key = owner.seriesKey(channel)
                    if (key != null) {
                        val list = listOf(key)
                        // Queries metadata with a one-element id list holding only this key.
                        val stateFlow = owner.metadata.queryEntitiesByIds(list)
                        SeriesKeyFlow(stateFlow, key, 1)
                    } else {
                        FlowWrapper(5, null)
                    }
                } else {
                    FlowWrapper(5, null)
                }
                emit.emitAll(inner)
            }
        }
    }
}
