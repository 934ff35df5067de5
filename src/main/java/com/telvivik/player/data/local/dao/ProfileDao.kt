/*
 * Contract for the profiles table. It has suspend reads and writes of ProfileEntity, a Flow of all
 * profiles, and a Flow for one id whose value is nullable, so it can emit null.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.ProfileEntity
import kotlinx.coroutines.flow.Flow

/** The `profiles` table; implemented by [ProfileDaoImpl]. */
interface ProfileDao {
    suspend fun delete(entity: ProfileEntity)
    suspend fun replaceFromBackup(entity: ProfileEntity)
    suspend fun getById(id: Long): ProfileEntity?
    suspend fun getAll(): List<ProfileEntity>
    fun observeAll(): Flow<List<ProfileEntity>>
    fun observeById(id: Long): Flow<ProfileEntity?>
    suspend fun upsert(entity: ProfileEntity)
    suspend fun getMaxSortOrder(): Int
    suspend fun count(): Int
    suspend fun deleteById(id: Long)
}
