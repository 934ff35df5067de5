/*
 * Maps recordings to .ts files in an app-specific Recordings folder and reports its free and used
 * space; recordingsDirectory prefers external storage, falls back to filesDir and creates the
 * folder on every call.
 */
package app.recording

import android.content.Context
import android.os.StatFs
import app.data.model.ChannelRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordingStorage(val context: Context) {

    fun recordingsDirectory(): File {
        val base = context.getExternalFilesDir("Recordings")
            ?: File(context.filesDir, "Recordings")
        return base.also { it.mkdirs() }
    }

    fun recordingFile(recording: ChannelRepository): File {
        val format = SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.US)
        val datePart = format.format(Date(recording.startEpochSec * 1000))
        // Runs of non-alphanumerics become one underscore, ends are trimmed, empty becomes
        // "recording", then it is capped at 48 chars: "News @ 9!" gives "News_9".
        val safeTitle = recording.title.replace(Regex("[^A-Za-z0-9]+"), "_")
            .trim('_')
            .ifEmpty { "recording" }
            .take(48)
        return File(recordingsDirectory(), "${safeTitle}_${datePart}_${recording.id}.ts")
    }

    /**
     * Any failure yields 0, the same as a full disk.
     */
    fun availableBytes(): Long =
        runCatching { StatFs(recordingsDirectory().path).availableBytes }.getOrDefault(0L)

    fun usedBytes(): Long =
        runCatching { recordingsDirectory().listFiles()?.sumOf { it.length() } ?: 0L }.getOrDefault(0L)
}
