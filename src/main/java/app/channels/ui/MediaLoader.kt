/*
 * Removes an item: its media file, if it has a path, is deleted on the IO dispatcher with failures
 * ignored, then its recording is deleted by id.
 */
package app.channels.ui

import app.data.model.ChannelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLoader(holder: RecordingViewModel, item: ChannelRepository) {
    val path = item.filePath
    if (path != null) {
        withContext(Dispatchers.IO) {
            runCatching { deleteMedia(path) }
        }
    }

    holder.repository.deleteRecording(item.id)
}
