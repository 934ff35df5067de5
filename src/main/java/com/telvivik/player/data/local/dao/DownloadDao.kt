/*
 * Declares persistence for offline downloads: recording a download, moving it through statuses and
 * byte progress, finding it by id, uid or uid prefix, keeping a numbered queue and expiry times,
 * and observing changes as Flows.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.DownloadEntity
import kotlinx.coroutines.flow.Flow

/** Offline downloads (the `downloads` table); implemented by [DownloadDaoImpl]. */
interface DownloadDao {
    /**
     * insert returns the new row id, which is the id the setters below expect.
     */
    suspend fun insert(downloadEntity: DownloadEntity): Long
    suspend fun setStatus(id: Long, status: String, error: String?)
    suspend fun setStatusAndProgress(id: Long, status: String, downloadedBytes: Long, error: String?)
    suspend fun updateProgress(id: Long, downloadedBytes: Long, totalBytes: Long)
    /**
     * markReady and setExpiry accept a null expiresAt, matching the nullable expiresAt that
     * DownloadEntityListQuery2 reads back into DownloadEntity.
     */
    suspend fun markReady(id: Long, bytes: Long, completedAt: Long, expiresAt: Long?)
    suspend fun setExpiry(id: Long, expiresAt: Long?)
    suspend fun getById(id: Long): DownloadEntity?
    suspend fun getByUid(uid: String): DownloadEntity?
    suspend fun getReadyByUidPrefix(uidPrefix: String): List<DownloadEntity>
    suspend fun getAll(): List<DownloadEntity>
    suspend fun getCompletedReady(): List<DownloadEntity>
    suspend fun getExpiredReady(expiresBefore: Long): List<DownloadEntity>
    fun observeAll(): Flow<List<DownloadEntity>>
    fun observeByUid(uid: String): Flow<DownloadEntity?>
    fun observeByUidPrefix(uidPrefix: String): Flow<List<DownloadEntity>>
    fun observeReadyUids(): Flow<List<String>>
    suspend fun rewriteStreamUrl(playlistId: Long, oldBase: String, newBase: String): Int
    suspend fun deleteById(id: Long)
    suspend fun clearAll()
    suspend fun getByPlaylistId(playlistId: Long): List<DownloadEntity>
    suspend fun getNextQueued(): DownloadEntity?
    suspend fun countActive(): Int
    suspend fun getMaxQueuePosition(): Int
}
