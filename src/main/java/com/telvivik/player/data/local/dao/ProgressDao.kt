/*
 * Contract for per-profile resume positions. It declares suspend deletes, lookups and upserts of
 * WatchProgressEntity, plus two methods that return Flows of row lists.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.WatchProgressEntity
import kotlinx.coroutines.flow.Flow

/** Resume positions per profile (the `watch_progress` table); implemented by [WatchProgressDao_Impl]. */
interface ProgressDao {
    suspend fun deleteEntry(j: Long)
    suspend fun clearMovieHistory(j: Long)
    suspend fun clearSeriesHistory(j: Long)
    suspend fun clearLiveHistory(profileId: Long)
    suspend fun clearForProfileUid(j: Long, str: String)
    suspend fun getAllForBackup(): List<WatchProgressEntity>
    suspend fun findByProfileAndUid(j: Long, str: String): WatchProgressEntity?
    fun observeByProfilePlaylist(j: Long, j2: Long): Flow<List<WatchProgressEntity>>
    fun observeRecentByPlaylist(i: Int, j: Long, j2: Long): Flow<List<WatchProgressEntity>>
    suspend fun upsert(watchProgressEntity: WatchProgressEntity)
    /**
     * Takes the whole list in one call, rather than one upsert call per entity.
     */
    suspend fun upsertAll(arrayList: List<WatchProgressEntity>)
}
