/*
 * Declares storage for recordings: saving and updating rows, renaming, setting recording windows
 * and resume positions, rewriting stream URL bases, lookups, and a Flow of all recordings.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.RecordingEntity
import kotlinx.coroutines.flow.Flow

/** Recordings (the `recordings` table); implemented by [RecordingDaoImpl]. */
interface FavoriteDao {
    suspend fun saveRecording(recording: RecordingEntity): Long
    suspend fun markInterrupted()
    suspend fun rename(id: Long, newTitle: String)
    suspend fun rewriteStreamUrlBase(id: Long, oldBase: String, newBase: String): Int
    suspend fun setRecordingWindow(id: Long, startEpochSec: Long)
    suspend fun setResumePosition(id: Long, pausedPositionSec: Long, remoteTotalSec: Long): Int
    suspend fun deleteById(id: Long)
    /**
     * getScheduledRecordingsDue takes the current time in seconds, as setRecordingWindow and
     * updateBySec take seconds values.
     */
    suspend fun getScheduledRecordingsDue(nowSec: Long): List<RecordingEntity>
    suspend fun getScheduledRecordings(): List<RecordingEntity>
    suspend fun updateBySec(seconds: Long)
    /**
     * getAllRecordings returns a Flow without suspending, unlike the other reads here.
     */
    fun getAllRecordings(): Flow<List<RecordingEntity>>
    suspend fun getRecordingById(id: Long): RecordingEntity?
    suspend fun countAll(): Int
    suspend fun updateRecording(recording: RecordingEntity)
}
