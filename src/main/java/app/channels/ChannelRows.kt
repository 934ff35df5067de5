/*
 * Fills a lazy list with plain channel rows, one per list position, and wires each row's click and
 * favourite toggle back to the caller.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyListScope
import app.data.model.Channel
import app.search.ChannelActions
import app.ui2.components.ChannelListItem

/** The channel rows of the TV channel list. */
object ChannelRows {
    /**
     * Adds one row per channel of [channels]: a click goes to [onClick], the heart to [actions].
     * The rows carry no key, since a favourite also appears again in the rows after it.
     */
    fun addItems(scope: LazyListScope, channels: List<*>, actions: ChannelActions, onClick: (Any?) -> Any?) {
        // Items are counted, not keyed, and every element must be a Channel, or the cast throws
        // when that row composes.
        scope.items(channels.size) { index ->
            val channel = channels[index] as Channel
            ChannelListItem(channel, "LIVE", false, false, index.toLong(), { onClick(channel) }, { actions.toggleFavorite(channel) })
        }
    }
}
