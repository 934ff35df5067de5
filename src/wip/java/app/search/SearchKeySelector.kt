package app.search

import app.data.model.Channel
import app.data.model.ChannelGroup

/**
 * Lazy-list keys picked by [kind]: 7 and 21 the movie and series lists, by playlist and channel
 * id; 20 the season tabs, by season number.
 */
class SearchKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        20 -> (item as ChannelGroup).seasonNum
        else -> {
            val channel = item as Channel
            "${channel.playlistId}:${channel.id}"
        }
    }
}
