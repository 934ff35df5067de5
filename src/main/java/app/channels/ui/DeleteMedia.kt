package app.channels.ui

import java.io.File

// Deletes the recording's media file at [path]; as in SessionCleanupCoroutine, the caller ignores a failure.
internal fun deleteMedia(path: String) = File(path).delete()
