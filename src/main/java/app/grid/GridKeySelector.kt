/*
 * Turns a lazy item into its stable key, picking the item type by kind. Any kind other than 0, 9,
 * 11 and 24 casts the item to Category, so an item of another type throws ClassCastException.
 */
package app.grid

import app.data.model.ActionConfig
import app.data.model.Category
import app.data.model.Channel

/**
 * Lazy list and grid keys picked by [kind]: 0 the movie grid, 9 and 11 the channels of a search,
 * by playlist and channel id; 7 and 10 the category rows, by category id; 24 the profiles, by
 * profile id.
 */
class GridKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        0, 9, 11 -> {
            // Playlist 3, channel 42 gives "3:42", so one channel id in two playlists stays apart.
            val channel = item as Channel
            "${channel.playlistId}:${channel.id}"
        }
        24 -> (item as ActionConfig).id
        else -> (item as Category).id
    }
}
