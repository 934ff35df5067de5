/*
 * Starts an instant recording of a channel. It saves a PREPARING record with the resolved stream
 * URL and a stop time, then asks the recording service to start it by id. The saved record is
 * returned with its new id.
 */
package app.recording

import android.content.Intent
import app.data.model.Channel
import app.data.model.RecordingRef
import app.data.model.RecordingStatus
import app.data.model.RecordingType
import com.telvivik.player.player.recording.RecordingService
import recording.startRecordingService

suspend fun startRecordingTask(env: RecordingEnvironment, channel: Channel, window: InstantWindow?): RecordingRef {
    val target = env.resolver.resolvePlayback(channel)
    val now = System.currentTimeMillis() / 1000
    // Example: playlist 7 and channel 42 give the key "7:42".
    val key = "${target.playlistId}:${channel.id}"
    val title = window?.title?.takeIf { it.isNotBlank() } ?: channel.name
    // A stop time equal to or before now is ignored. For example, with now 1000 and stop 900, the
    // end becomes 11800.
    val explicitStop = window?.stopEpochSec?.takeIf { it > now }
    // Without a usable stop time the recording runs for at most three hours.
    val stop = explicitStop ?: (now + 10800L)
    val kind = RecordingType.INSTANT
    val pending = RecordingRef(
        key = key,
        name = channel.name,
        title = title,
        startEpochSec = now,
        endEpochSec = stop,
        status = RecordingStatus.PREPARING,
        streamUrl = target.url,
        logoUrl = channel.logoUrl,
        type = kind,
        channelId = window?.epgProgramId
    )
    // The service receives only this id, so the record must be saved before the intent is sent.
    val id = env.repository.saveRecording(pending)
    val intent = Intent(env.context, RecordingService::class.java).apply {
        action = "com.telvivik.player.RECORD_START"
        putExtra("recordingId", id)
    }
    // A failure to start the service is swallowed, and the saved record stays in PREPARING.
    runCatching {
        startRecordingService(env.context, intent)
    }
    return pending.copy(id = id)
}
