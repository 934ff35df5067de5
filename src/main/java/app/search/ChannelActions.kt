package app.search

import app.data.model.Channel

/** What the channel list and search rows do when one is picked; the screen hands in its callbacks. */
class ChannelActions(
    val openChannel: (Channel) -> Unit,
    /** Narrows the list to a category id; null is every channel, [FilterState.NONE] the uncategorised. */
    val selectCategory: (String?) -> Unit,
    val toggleFavorite: (Channel) -> Unit,
)
