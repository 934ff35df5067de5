package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A row in the persisted VOD download queue.
 *
 * [wrappedKey] and [iv] hold the key material and IV for the downloaded file; [fileName] names
 * that file and [container] its format.
 */
@Entity(
    tableName = "downloads",
    indices = [Index(value = ["uid"], unique = true), Index("status")],
)
data class DownloadEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val kind: String,
    val playlistId: Long,
    val uid: String,
    val title: String,
    val subtitle: String? = null,
    val seriesTitle: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val imageUrl: String? = null,
    val durationSec: Long = 0,
    val streamUrl: String,
    val container: String = "mp4",
    val fileName: String,
    val wrappedKey: String,
    val iv: String,
    val sizeBytes: Long = 0,
    val bytesDone: Long = 0,
    val status: String = "QUEUED",
    val error: String? = null,
    val createdAt: Long,
    val completedAt: Long? = null,
    val expiresAt: Long? = null,
    val queuePosition: Int = 0,
)
