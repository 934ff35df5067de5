package com.telvivik.player.data.hide

import app.homescreen.ComparatorByCase
import com.telvivik.player.data.arrange.ArrangeIds
import com.telvivik.player.data.local.dao.ChannelSummary

/**
 * Positions of the items of one category, keyed by [ChannelSummary.uid]:
 * first the item's place in the sorted category rows, then its place in
 * the arranged order. Both positions start at 1.
 */
internal suspend fun HideRepository.HideCountsByKey(
    pid: Long,
    kind: String,
    category: String
): Map<String, Pair<Int, Int>> {
    val all = channelDao.findCategoryRows(pid, kind, category)

    fun positions(visible: List<ChannelSummary>): Map<String, Int> =
        visible.mapIndexed { index, channel -> channel.uid to index + 1 }.toMap()

    // Item positions in the category rows sorted by ComparatorByCase; for rows A, B, C in that
    // order, B maps to 2.
    val noteByUid = positions(all.sortedWith(ComparatorByCase(19)))
    val liveByUid = ArrangeIds.orderedUids(all)
        .mapIndexed { index, uid -> uid to index + 1 }.toMap()

    // getValue throws if a uid is missing from either map, so orderedUids is relied on to return
    // every uid in all; duplicate uids keep the last entry.
    return all.associate { channel ->
        channel.uid to (noteByUid.getValue(channel.uid) to liveByUid.getValue(channel.uid))
    }
}
