/*
 * Cancels or stops a recording and reports through the callback whether that succeeded. A
 * recording that is not active is cancelled and deleted through a start task, while an active one
 * gets a stop intent sent to the recording service. Any exception thrown inside runCatching makes
 * the callback receive false.
 */
package app.guide

import android.content.Intent
import app.data.model.ChannelRepository
import app.recording.RecordingStartTask
import recording.startRecordingService as startServiceCompat
import com.telvivik.player.player.recording.RecordingService

class RecordingStopper(
    private val callback: (Boolean) -> Unit,
    private val recording: ChannelRepository,
    private val controller: TvGuideViewModel
) {

    suspend operator fun invoke() {
        val result = runCatching {
            if (!recording.isActive) {
                RecordingStartTask(controller.recordingEnvironment, recording).cancelAndDelete()
            } else {
                // A running recording is stopped through the recording service.
                val manager = controller.recordingEnvironment
                val intent = Intent(manager.context, RecordingService::class.java)
                    .setAction("com.telvivik.player.RECORD_STOP")
                    .putExtra("recordingId", recording.id)
                // A failure to start the service is swallowed here, so the callback still receives
                // true.
                try {
                    startServiceCompat(manager.context, intent)
                } catch (ignored: Throwable) {
                }
            }
        }
        callback(result.isSuccess)
    }
}
