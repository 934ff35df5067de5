package app.player.ui3

import app.data.model.Episode
import app.player2.NextUp
import v4.y_2

class CountdownJob(
    private val host: PlayerViewModel,
    private val callback: Episode
) {
    /** Publishes a countdown from 10, one step per second, then starts the episode. */
    suspend fun run() {
        // Ten steps of one second each, so playback starts about ten seconds after the first
        // publish.
        var remaining = 10
        while (remaining > 0) {
            val next = NextUp(callback, remaining)
            host.playbackStateFlow.n(null, next)
            y_2.j(1000L)
            remaining--
        }
        // The job reference is cleared before starting playback.
        host.playbackJob = null
        host.startPlayback(callback, true)
    }
}
