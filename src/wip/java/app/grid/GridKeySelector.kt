package app.grid

import app.data.model.Category
import app.data.model.Channel
import app.ui.hide.ChannelItemRow

/**
 * Lazy list and grid keys picked by [kind]: 0 the movie grid, by playlist and channel id; 11 the
 * channel rows of a search, by channel uid; 7 the category rows, by category id.
 */
class GridKeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> {
            val channel = item as Channel
            "${channel.playlistId}:${channel.id}"
        }
        11 -> (item as ChannelItemRow).entity.uid
        else -> (item as Category).id
    }
}
