/*
 * Contract for the playlists table. It offers one-off suspend reads and writes by id, and Flows
 * for the active playlist, the active rows and ids, and all rows. Several setters change a single
 * field by id instead of rewriting the whole entity through update.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.PlaylistEntity
import kotlinx.coroutines.flow.Flow

/** The `playlists` table; implemented by [PlaylistDaoImpl]. */
interface PlaylistDao {
    suspend fun countActive(): Int
    suspend fun countAll(): Int
    suspend fun deleteById(id: Long)
    suspend fun getById(id: Long): PlaylistEntity?
    suspend fun insert(entity: PlaylistEntity): Long
    fun observeActive(): Flow<PlaylistEntity?>
    fun observeActiveAll(): Flow<List<PlaylistEntity>>
    fun observeActiveIds(): Flow<List<Long>>
    fun observeAll(): Flow<List<PlaylistEntity>>
    suspend fun setActive(id: Long)
    suspend fun setEnabled(id: Long, enabled: Boolean)
    suspend fun setExpiry(id: Long, expiresAt: Long?)
    suspend fun setOneClick(id: Long)
    suspend fun update(entity: PlaylistEntity)
    suspend fun updateUrls(id: Long, primaryUrl: String, secondaryUrl: String?)
}
