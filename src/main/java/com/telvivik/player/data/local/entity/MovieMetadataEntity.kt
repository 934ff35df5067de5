/*
 * Room entity for the movie_metadata table, one row per film uid, holding the outcome of a
 * metadata fetch and its time in fetchedAtSec; every descriptive column is nullable and defaults
 * to null when the row is built without it.
 */
package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Métadonnées enrichies d'un film du catalogue, indexées par `uid`.
 */
@Entity(tableName = "movie_metadata")
data class MovieMetadataEntity(
    @PrimaryKey val uid: String,

    val status: String,                  // OK / NOT_FOUND / FAILED
    val fetchedAtSec: Long,

    val imdbId: String? = null,
    val title: String? = null,
    val year: Int? = null,
    val runtimeSec: Long? = null,
    val rating: Double? = null,
    val voteCount: Long? = null,
    val genres: String? = null,
    val plot: String? = null,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val directors: String? = null,
    val writers: String? = null,
    val castNames: String? = null,
    val countries: String? = null,
    val languages: String? = null
) {
    /**
     * status is stored as a plain String, so Room accepts any text; these constants are the values
     * to write and compare against.
     */
    companion object {
        const val STATUS_OK = "OK"
        const val STATUS_NOT_FOUND = "NOT_FOUND"
        const val STATUS_FAILED = "FAILED"
    }
}
