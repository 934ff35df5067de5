package app.guide

import app.data.model.Channel
import app.data.model.ChannelInfo

/**
 * One row of the guide grid.
 *
 * @param channel the channel that owns this row.
 * @param programs programmes shown in this row.
 * @param loaded whether the programmes for this row have been loaded.
 */
data class GuideRow(
    val channel: Channel,
    val programs: List<ChannelInfo> = emptyList(),
    val loaded: Boolean = false
)
