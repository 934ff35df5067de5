/*
 * Starts an immediate recording from a reference, or cancels and deletes a scheduled one.
 * startRecording saves a new PREPARING recording that begins now and passes its id to
 * RecordingService in a start intent. It returns that new id, or null when there is no usable
 * stream URL. cancelAndDelete cancels the pending alarm before deleting the stored recording.
 */
package app.recording

import android.content.Intent
import app.data.model.RecordingRef
import app.data.model.RecordingStatus
import com.telvivik.player.player.recording.RecordingService
import recording.startRecordingService

class RecordingStartTask(
    private val environment: RecordingEnvironment,
    private val recording: RecordingRef,
) {
    suspend fun startRecording(): Long? {
        val url = recording.streamUrl ?: return null
        if (url.isBlank()) return null

        val startNow = System.currentTimeMillis() / 1000L
        // Keeps the original length but never less than three hours: a one-hour window gives
        // max(3600, 10800), so the fallback ends three hours from now.
        val fallbackTargetEnd = startNow + (
            recording.endEpochSec - recording.startEpochSec).coerceAtLeast(
            3 * 3600L
        )

        var effectiveEnd = recording.endEpochSec
        // An end that has passed or falls within 60 seconds of now is replaced by the fallback.
        if (effectiveEnd <= startNow + 60L) {
            effectiveEnd = fallbackTargetEnd
        }

        // The id is reset to 0 so the saved entity does not carry the source recording's id.
        val entity = recording.copy(
            id = 0L,
            startEpochSec = startNow,
            endEpochSec = effectiveEnd,
            filePath = null,
            status = RecordingStatus.PREPARING,
            sizeBytes = 0L,
            streamUrl = url,
            errorMessage = null
        )

        val recordingId = environment.repository.saveRecording(entity)
        val intent = Intent(environment.context, RecordingService::class.java)
            .putExtra("recordingId", recordingId)
            .setAction("com.telvivik.player.RECORD_START")
        try {
            startRecordingService(environment.context, intent)
        } catch (e: Throwable) {
            // Failure to start the service is ignored; the recording stays saved.
        }
        return recordingId
    }

    suspend fun cancelAndDelete() {
        val alarm = environment.scheduler.context.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager
        alarm.cancel(environment.scheduler.createRecordingIntent(recording.id))
        environment.repository.deleteRecording(recording.id)
    }
}
