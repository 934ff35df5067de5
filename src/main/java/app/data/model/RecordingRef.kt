/*
 * Converts DVR recordings between the stored RecordingEntity row and RecordingRef. Both enums are
 * written with name and read back with valueOf. A name that no longer matches a constant falls
 * back to a default, so renaming a constant changes how older rows read. Several fields change
 * names between the two sides.
 */
package app.data.model

import com.telvivik.player.data.local.entity.RecordingEntity

/**
 * Stored by name in the status column; a stored name not listed here reads back as FAILED.
 */
enum class RecordingStatus { SCHEDULED, PREPARING, RECORDING, COMPLETED, FAILED, MISSED, INTERRUPTED }

/**
 * Stored by name in recordingType; an unknown stored name reads back as INSTANT.
 */
enum class RecordingType { INSTANT, SCHEDULED_PROGRAM }

/**
 * A DVR recording as the recording code uses it, mapped from a [RecordingEntity] row. [key] is
 * "playlistId:channelId"; [name] the channel's name; times are epoch seconds.
 */
data class RecordingRef(
    val id: Long = 0,
    val key: String,
    val name: String,
    val channelId: String? = null,
    val startEpochSec: Long,
    val endEpochSec: Long,
    val status: RecordingStatus,
    val streamUrl: String?,
    val logoUrl: String? = null,
    val type: RecordingType = RecordingType.INSTANT,
    val title: String,
    val paddingBeforeSec: Int = 0,
    val paddingAfterSec: Int = 0,
    val filePath: String? = null,
    val sizeBytes: Long = 0,
    val errorMessage: String? = null,
    val resumeMs: Long = 0,
) {
    /**
     * key goes to channelUid, channelId to epgProgramId and endEpochSec to stopEpochSec.
     * toRecording maps them back, so a round trip keeps every field.
     */
    fun toEntity() = RecordingEntity(
        id = id, channelUid = key, channelName = name, title = title, startEpochSec = startEpochSec,
        stopEpochSec = endEpochSec, filePath = filePath, status = status.name, sizeBytes = sizeBytes,
        streamUrl = streamUrl, logoUrl = logoUrl, recordingType = type.name, epgProgramId = channelId,
        prePaddingSec = paddingBeforeSec, postPaddingSec = paddingAfterSec, errorReason = errorMessage,
        resumePositionMs = resumeMs,
    )
}

/**
 * runCatching turns the IllegalArgumentException that valueOf throws for an unknown name into the
 * default, so a stored status "CANCELLED" reads as FAILED.
 */
fun RecordingEntity.toRecording() = RecordingRef(
    id = id, key = channelUid, name = channelName, channelId = epgProgramId, startEpochSec = startEpochSec,
    endEpochSec = stopEpochSec, status = runCatching { RecordingStatus.valueOf(status) }.getOrDefault(RecordingStatus.FAILED),
    streamUrl = streamUrl, logoUrl = logoUrl,
    type = runCatching { RecordingType.valueOf(recordingType) }.getOrDefault(RecordingType.INSTANT),
    title = title, paddingBeforeSec = prePaddingSec, paddingAfterSec = postPaddingSec, filePath = filePath,
    sizeBytes = sizeBytes, errorMessage = errorReason, resumeMs = resumePositionMs,
)

/** The name the scheduler and storage use for a recording. */
typealias ChannelRepository = RecordingRef
