/*
 * Maps a row item to its lazy-list key by casting it to the type its kind expects; keys must be
 * unique within one list.
 */
package app.ui

import app.announcement.AnnouncementCenterItem
import app.data.model.Channel

/**
 * Lazy-list keys of the TV list rows, picked by [kind]: 0 the (channel, progress) pairs of a
 * continue-watching row, keyed by the channel; 25 the recent searches, by the query itself; 6 the
 * announcement centre items, by announcement id.
 */
class ItemKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> {
            // Playlist 3, channel 42 gives "3:42", so one channel id in two playlists stays apart.
            val channel = (item as Pair<*, *>).first as Channel
            "${channel.playlistId}:${channel.id}"
        }
        // The query string is its own key. Any kind but 0 and 25 falls to the announcement branch.
        25 -> item as String
        else -> (item as AnnouncementCenterItem).announcement.id
    }
}
