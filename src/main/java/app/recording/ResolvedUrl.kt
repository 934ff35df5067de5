/*
 * Pairs a playlist id, 0 when none was found, with a stream URL.
 */
package app.recording

data class ResolvedUrl(val playlistId: Long, val url: String)
