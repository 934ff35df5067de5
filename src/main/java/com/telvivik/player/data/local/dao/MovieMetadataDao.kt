/*
 * Contract for storing and reading fetched film details keyed by uid. Writes and single reads are
 * suspend calls, while the multi-uid read returns a Flow for observers.
 */
package com.telvivik.player.data.local.dao

import com.telvivik.player.data.local.entity.MovieMetadataEntity
import kotlinx.coroutines.flow.Flow

/** Fetched film details (the `movie_metadata` table); implemented by [MovieMetadataDaoImpl]. */
interface MovieMetadataDao {
    suspend fun upsert(movieMetadataEntity: MovieMetadataEntity)
    suspend fun getByUid(uid: String): MovieMetadataEntity?
    fun getByUids(uids: List<String>): Flow<List<MovieMetadataEntity>>
    suspend fun countOk(): Int
    suspend fun clearAll()
}
