package com.telvivik.player.data.repository

import app.data.model.RecordingRef
import app.data.model.toRecording
import app.data.source.FavouritesSource
import com.telvivik.player.data.local.dao.FavoriteDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The DVR recordings (the `recordings` table). */
class ConfigRepository(private val dao: FavoriteDao) : FavouritesSource {
    fun observeRecordings(): Flow<List<RecordingRef>> = dao.getAllRecordings().map { rows -> rows.map { it.toRecording() } }

    suspend fun saveRecording(recording: RecordingRef): Long = dao.saveRecording(recording.toEntity())

    suspend fun getRecording(id: Long): RecordingRef? = dao.getRecordingById(id)?.toRecording()

    suspend fun updateRecording(recording: RecordingRef) = dao.updateRecording(recording.toEntity())

    /** Scheduled recordings, earliest first. */
    suspend fun pendingRecordings(): List<RecordingRef> = dao.getScheduledRecordings().map { it.toRecording() }

    /** Scheduled recordings whose start is at or before [nowSec]. */
    suspend fun load(nowSec: Long): List<RecordingRef> = dao.getScheduledRecordingsDue(nowSec).map { it.toRecording() }

    /** Scheduled recordings whose end passed before [nowSec] become MISSED. */
    suspend fun expireRecordingsBefore(nowSec: Long) = dao.updateBySec(nowSec)

    suspend fun deleteRecording(id: Long) = dao.deleteById(id)

    /** Deletes the FAILED recordings (the DAO's countAll runs that statement). */
    suspend fun purge() = dao.countAll()
}
