/*
 * Trims a channel's guide to the programme on air now and the ones that follow.
 */
package schedule

import app.data.model.ChannelInfo

/** A channel's programmes from now on, as many as the player's guide strip shows. */
data class ProgramTimeline(val channelId: String, val programs: List<ChannelInfo>)

/**
 * With now = 100, programmes ending at 90, 150 and 300, and count = 2, the result keeps the two
 * ending at 150 and 300, ordered by start time. A programme ending exactly at now is dropped.
 */
object ProgramsWindow {
    /** The programme airing at [nowSec] and those after it, at most [count]. */
    fun build(channelId: String, programs: List<ChannelInfo>, nowSec: Long, count: Int): ProgramTimeline =
        ProgramTimeline(channelId, programs.filter { it.endTime > nowSec }.sortedBy { it.startTime }.take(count))
}
