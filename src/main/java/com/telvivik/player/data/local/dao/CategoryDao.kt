/*
 * Declares the category reads and writes: suspend functions run once and return their result,
 * while the Flow functions emit again as the underlying rows change.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.CategoryEntity
import kotlinx.coroutines.flow.Flow

/** Categories of each playlist and kind (the `categories` table); implemented by [CategoryDaoImpl]. */
interface CategoryDao {
    suspend fun getCategories(playlistId: Long, kind: String): List<CategoryEntity>
    suspend fun deleteByPlaylist(playlistId: Long)
    suspend fun deleteByPlaylistAndKind(playlistId: Long, kind: String)
    fun getLiveCategories(playlistId: Long): Flow<List<CategoryEntity>>
    fun getFavoriteCategories(kind: String): Flow<List<LockedCategoryKey>>
    fun getLockedCategories(kind: String): Flow<List<LockedCategoryKey>>
    /**
     * Takes no arguments, so callers can't narrow it to one playlist or kind.
     */
    fun getLockedCategoryNames(): Flow<List<String>>
    suspend fun searchCategories(kind: String, namePattern: String, limit: Int): List<LockedCategoryKey>
    suspend fun upsertCategories(items: List<CategoryEntity>)
}
