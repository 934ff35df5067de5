/*
 * Room table of recordings, one row per recording with a generated id, holding channel details,
 * time window, file location, status, padding, resume position and error reason as plain strings
 * and numbers.
 */
package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indices on status and startEpochSec support lookups of recordings by state and by start time.
 */
@Entity(tableName = "recordings", indices = [Index("status"), Index("startEpochSec")])
data class RecordingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val channelUid: String,
    val channelName: String,
    val title: String,
    val startEpochSec: Long,
    val stopEpochSec: Long,
    val filePath: String? = null,
    val status: String,
    val sizeBytes: Long = 0,
    val streamUrl: String? = null,
    val logoUrl: String? = null,
    val recordingType: String = "INSTANT",
    val epgProgramId: String? = null,
    val prePaddingSec: Int = 0,
    val postPaddingSec: Int = 0,
    val resumePositionMs: Long = 0,
    val errorReason: String? = null
)
