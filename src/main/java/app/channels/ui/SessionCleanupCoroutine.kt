/*
 * Deletes the recording's file on the IO dispatcher, ignoring any failure, then deletes its record
 * from the repository and calls onFinished.
 */
package app.channels.ui

import app.data.model.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun sessionCleanupCoroutine(
    recording: ChannelRepository,
    controller: ChannelPlayerViewModel,
    onFinished: () -> Unit,
) {
    recording.filePath?.let {
        withContext(Dispatchers.IO) {
            runCatching { File(it).delete() }
        }
    }
    (controller.repository as ConfigRepository).deleteRecording(recording.id)
    onFinished.invoke()
}
