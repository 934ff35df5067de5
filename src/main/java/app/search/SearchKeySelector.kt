/*
 * Gives lazy lists stable item keys, so rows keep their state when the lists change.
 */
package app.search

import app.data.filter.FilterEntry
import app.data.model.Channel
import app.data.model.ChannelGroup

/**
 * Lazy-list keys picked by [kind]: 7 and 21 the movie and series lists, by playlist and channel
 * id; 13 the category filter chips, by filter id; 20 the season tabs, by season number.
 */
class SearchKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        // "All channels" is the one chip without an id.
        13 -> (item as FilterEntry).id ?: "__all__"
        20 -> (item as ChannelGroup).seasonNum
        else -> {
            // Joining the playlist and channel id gives keys like "2:501".
            val channel = item as Channel
            "${channel.playlistId}:${channel.id}"
        }
    }
}
