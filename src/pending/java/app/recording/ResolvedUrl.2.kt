/*
 * Pairs a playlist id with a possibly null resolved URL.
 */
package app.recording

data class ResolvedUrl(val playlistId: Long, val url: String?) {
    override fun toString(): String = "Resolved(playlistId=$playlistId, url=$url)"
}
