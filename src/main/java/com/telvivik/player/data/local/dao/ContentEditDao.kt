/*
 * Declares storage operations for content edits as suspending writes, suspending one-shot reads
 * and Flow-returning observers. Most calls are scoped by profile and playlist, and some narrow
 * further by kind, category or item key.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.ContentEditEntity
import kotlinx.coroutines.flow.Flow

/** Per-profile renames and moves (the `content_edits` table); implemented by [ContentEditDaoImpl]. */
interface ContentEditDao {
    suspend fun deleteForProfile(profileId: Long)
    suspend fun upsertEdit(contentEditEntity: ContentEditEntity)
    suspend fun deleteOrderByCategory(profileId: Long, playlistId: Long, kind: String, categoryId: String)
    suspend fun deleteCategoryOrders(profileId: Long, playlistId: Long, kind: String)
    suspend fun deleteItemOrders(profileId: Long, playlistId: Long, kind: String)
    suspend fun upsertEdits(list: List<ContentEditEntity>)
    suspend fun replaceEdit(profileId: Long, playlistId: Long, op: String, level: String, kind: String, itemKey: String)
    suspend fun deleteForPlaylist(profileId: Long, playlistId: Long)
    suspend fun deleteCategoryMoves(pid: Long)
    suspend fun getAllEdits(): List<ContentEditEntity>
    suspend fun getEditsForPlaylist(profileId: Long, playlistId: Long): List<ContentEditEntity>
    suspend fun getItemMoveEdits(playlistId: Long): List<ContentEditEntity>
    /**
     * The result is nullable, so callers must handle null before deriving a next sequence value
     * from it.
     */
    suspend fun getMaxSeq(profileId: Long, playlistId: Long): Long?
    fun observeForProfile(profileId: Long): Flow<List<ContentEditEntity>>
    fun observeCategoryEdits(profileId: Long): Flow<List<ContentEditEntity>>
    fun observeCategoryRenames(profileId: Long): Flow<List<ContentEditEntity>>
    fun observeEditCounts(profileId: Long): Flow<List<PlaylistEditCount>>
    fun observeEdits(profileId: Long, playlistId: Long): Flow<List<ContentEditEntity>>
}
