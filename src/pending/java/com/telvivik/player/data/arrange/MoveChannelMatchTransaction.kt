/*
 * Moves a channel's edits from oldUid to match.uid inside one database.runInRoomTransaction call.
 * It writes a SETEPG edit with SETEPG_CLEAR at a fresh seq, then moves the edits, collapses them,
 * and may clear the stored EPG id.
 */
package com.telvivik.player.data.arrange

import app.ui.layout.runInRoomTransaction
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.ContentEditEntity

@Suppress("LongParameterList")
private suspend fun ChannelArranger.moveChannelMatch(
    profileId: Long,
    pid: Long,
    match: ChannelEntity,
    oldUid: String,
) {
    database.runInRoomTransaction {
        // The SETEPG edit and moveEdits both use this seq, one above what bumpEditSeq returns.
        val seq = channelDao.bumpEditSeq(profileId, pid) + 1L
        channelDao.setEpgId(
            edit =
                ContentEditEntity(
                    profileId = profileId,
                    pid = pid,
                    op = "SETEPG",
                    level = LVL_CHANNEL,
                    kind = match.kind,
                    key = match.uid,
                    position = 0,
                    seq = seq,
                    customName = null,
                    label = null,
                    categoryName = null,
                    imageUrl = null,
                    epgChannelId = SETEPG_CLEAR,
                    updatedAt = 0L,
                ),
        )
        channelDao.moveEdits(profileId, pid, match.kind, oldUid, match.uid, seq)
        // Collapsing runs after the move, so it sees the edits already under match.uid.
        channelDao.collapseEdits(profileId, pid)
        // When wantsEpgBound is false, the channel's epgChannelId under its new uid is set to
        // null.
        if (!wantsEpgBound) {
            channelDao.updateEpgChannelId(pid, match.kind, match.uid, epgChannelId = null)
        }
    }
}
