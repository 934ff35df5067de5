package com.telvivik.player.data.download

import com.telvivik.player.data.local.entity.DownloadEntity
import java.io.File

/**
 * Deletes a single download file from disk inside [runCatching].
 */
internal class DownloadFileDeleter(
    private val manager: DownloadManager,
    private val row: com.telvivik.player.data.local.entity.DownloadEntity,
) {
    /**
     * suspend function: deletes the file under [DownloadStorage.downloadsDirectory].
     *
     * @return [Result.success] with the value returned by [File.delete], or
     *         [Result.failure] with the [Throwable] if an exception was thrown.
     */
    suspend fun delete(): Result<Boolean> = runCatching {
        // Resolved against the current downloads directory, not a stored absolute path.
        val f = File(manager.storage.downloadsDirectory(), row.fileName)
        // false means nothing was deleted, e.g. the file is already gone.
        f.delete()
    }
}
