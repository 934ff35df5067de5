/*
 * Copies whatever a content Uri points to into a new, randomly named .m3u file in the playlist
 * directory. The copy is capped at 314,572,800 bytes and is rejected when files.isM3uFile returns
 * false. On any failure the target file is deleted and the error is rethrown. On success it
 * returns a Saved holding the display name and the file's URI string.
 */
package com.telvivik.player.data.playlist

import android.net.Uri
import java.io.File
import java.io.IOException
import java.util.UUID

class CopyUriToPlaylistFile(
    private val files: PlaylistFiles,
    private val uri: Uri,
) {

    suspend fun run(): Saved {
        val target = File(files.playlistDir, "${UUID.randomUUID()}.m3u")
        try {
            val stream = files.context.contentResolver.openInputStream(uri)
                ?: throw IOException("Could not open the file")
            stream.use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(65_536)
                    var copied = 0L
                    var read: Int
                    // read returns -1 only at end of stream, so the loop stops there, while a read
                    // of 0 bytes is simply written and the loop goes on.
                    while (input.read(buffer).also { read = it } >= 0) {
                        copied += read
                        // 300 MiB limit
                        if (copied > 314_572_800L) throw IOException("The file is too large")
                        output.write(buffer, 0, read)
                    }
                }
            }
            if (!files.isM3uFile(target)) {
                throw PlaylistParseException("This file is not an M3U playlist")
            }
            return Saved(files.displayNameOf(uri), target.toURI().toString())
        } catch (t: Throwable) {
            // Delete the partial copy
            target.delete()
            throw t
        }
    }
}
