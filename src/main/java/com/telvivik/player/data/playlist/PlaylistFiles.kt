package com.telvivik.player.data.playlist

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Local-file and display-name helpers for imported playlists.
 */
class PlaylistFiles(
    internal val context: Context,
) {
    /** Copies the picked document into [playlistDir]; see [CopyUriToPlaylistFile]. */
    suspend fun copyUriToPlaylistFile(uri: Uri): Saved = CopyUriToPlaylistFile(this, uri).run()

    /** App-private directory for playlist files, created on access. */
    val playlistDir: File get() = File(context.filesDir, DIR).apply { mkdirs() }

    /**
     * A best-effort display name for [uri]: the provider's OpenableColumns name minus its
     * extension, or "My Playlist" when none can be read. Never throws; query failures fall back
     * to the default.
     */
    fun displayNameOf(uri: Uri): String {
        val raw = runCatching {
            context.contentResolver
                .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
        }.getOrNull()
        // Dropping everything after the last dot maps "news.sports.m3u" to "news.sports"; a name
        // with no dot stays whole, and an empty or blank result falls back to the default.
        return raw?.substringBeforeLast('.')?.trim().takeUnless { it.isNullOrEmpty() } ?: "My Playlist"
    }

    /** True when the first [HEAD_BYTES] of the file contain an `#EXTM3U` / `#EXTINF` tag (cheap sanity check). */
    fun isM3uFile(file: File): Boolean =
        file.inputStream().use { stream ->
            val buf = ByteArray(HEAD_BYTES)
            // One read may return fewer than HEAD_BYTES, or -1 at end of stream; clamping to zero
            // makes an empty file yield an empty head and false.
            val n = stream.read(buf).coerceAtLeast(0)
            // Decoded with the platform default charset; the tags are ASCII, so a partially cut
            // multibyte character at the end does not affect the match.
            val head = String(buf, 0, n)
            head.contains("#EXTM3U", ignoreCase = true) || head.contains("#EXTINF", ignoreCase = true)
        }

    /**
     * Maps a `file:` URI back to its on-disk [File], or null when it is not a local file or does not
     * sit directly in [playlistDir]'s canonical directory — a guard against path traversal into
     * arbitrary app-private files.
     */
    fun resolveLocalFile(uri: String): File? {
        if (!uri.startsWith("file:")) return null
        // A malformed URI, or one with a query or fragment, makes the File constructor throw,
        // which becomes null.
        val target = runCatching { File(java.net.URI(uri)).canonicalFile }.getOrNull() ?: return null
        // Comparing canonical parents rejects "..", symlinks and files in subdirectories, since
        // only a direct child of the canonical playlist directory passes.
        return if (target.parentFile == playlistDir.canonicalFile) target else null
    }

    private companion object {
        const val DIR = "playlists"
        const val MAX_BYTES = 300L * 1024 * 1024
        const val HEAD_BYTES = 256 * 1024
    }
}
