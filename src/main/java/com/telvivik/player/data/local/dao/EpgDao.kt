/*
 * Declares storage for guide programmes: counts and reads scoped by playlist and channel id and
 * bounded by epoch-second times, plus bulk insert, upsert and delete operations.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.ProgramEntity

/** Guide programmes (the `programs` table); implemented by [ProgramDaoImpl]. */
interface EpgDao {
    suspend fun clearAll()
    suspend fun countDistinctChannels(playlistId: Long): Int
    suspend fun countPrograms(playlistId: Long): Int
    suspend fun deleteForChannel(epgChannelId: String)
    suspend fun getCurrentProgram(playlistId: Long, epgChannelId: String, nowEpochSec: Long): ProgramEntity?
    suspend fun getProgramsForChannel(playlistId: Long, epgChannelId: String, fromEpochSec: Long, limit: Int): List<ProgramEntity>
    suspend fun getProgramsForChannels(playlistId: Long, list: List<String>, fromEpochSec: Long, toEpochSec: Long): List<ProgramEntity>
    /**
     * insertPrograms and deleteByPlaylist are not suspend functions, so they block the thread that
     * calls them.
     */
    fun insertPrograms(list: List<ProgramEntity>)
    suspend fun upsertPrograms(arrayList: List<ProgramEntity>)
    fun deleteByPlaylist(playlistId: Long)
}
