/*
 * Enqueues the current play-request channel as a VOD download and passes the repository's result
 * to the callback.
 */
package app.player.ui3

import app.data.model.Channel

class VodDownloadJob(
    private val session: VodDetailViewModel,
    private val callback: (Any?) -> Unit
) {
    suspend fun run() {
        val value = session.playRequest.value as Channel?
        if (value == null) return
        val b = value.playlistId
        // For playlist 7 and channel 42 this gives "7:vod:42".
        val s = "${b}:vod:${value.id}"
        val o1 = session.downloadRepository.enqueue("VOD", b, s, value.name, "", "", null, null, value.logoUrl, 0L, value.streamUrl)
        callback(o1)
    }
}
