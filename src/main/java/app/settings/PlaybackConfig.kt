/*
 * Reacts to rebuffering for one owner kind: kind 10 starts a timestamp sync on the Default
 * dispatcher, and every other kind ignores the call.
 */
package app.settings

import app.player2.PlaybackFactory
import app.player2.TimestampSyncJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A playback callback chosen by [kind]. Kind 10 belongs to a controller built by [PlaybackFactory]
 * (owner): each rebuffer is recorded as a stall.
 */
class PlaybackConfig(val kind: Int, val owner: Any?) {
    fun onRebuffer() {
        if (kind == 10) {
            val factory = owner as PlaybackFactory
            // launch returns at once, so onRebuffer never waits for the sync.
            CoroutineScope(Dispatchers.Default).launch { TimestampSyncJob(factory).sync() }
        }
    }
}
