/*
 * Repairs a scheduled recording by pointing it at a channel looked up by uid, deletes recordings
 * by id, and exposes a collector built over all recordings.
 */
package com.telvivik.player.data.playlist.edit

import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.FavoriteDao

class ScheduleRelinker(
    private val recordingDao: FavoriteDao,
    private val channelDao: ChannelDao,
) {
    /**
     * Built once when the relinker is constructed, from the all-recordings query;
     * getNeedsRelinkSchedules returns this same instance.
     */
    private val needsRelinkSchedules = PlaylistEditFlowCollector(recordingDao.getAllRecordings())

    suspend fun removeRecording(id: Long) {
        recordingDao.deleteById(id)
    }

    fun getNeedsRelinkSchedules() = needsRelinkSchedules

    suspend fun restoreScheduledRecording(
        id: Long,
        channelUid: String,
    ): Boolean {
        // Returns false without writing if either the recording or the channel uid is unknown. The
        // channel's uid, name and stream URL replace the old ones, a null channel logo keeps the
        // recording's logo, and the status is reset to SCHEDULED.
        val entity = recordingDao.getRecordingById(id) ?: return false
        val match = channelDao.findByUid(channelUid) ?: return false
        val uid = match.uid
        val name = match.name
        val streamUrl = match.streamUrl
        val logoUrl = match.logoUrl
        val restored =
            entity.copy(
                channelUid = uid,
                channelName = name,
                status = "SCHEDULED",
                streamUrl = streamUrl,
                logoUrl = logoUrl ?: entity.logoUrl,
            )
        recordingDao.updateRecording(restored)
        return true
    }
}
