/*
 * Starts the servers repository probe loop each time the activity reaches STARTED;
 * repeatOnLifecycle cancels it below STARTED and restarts it on return.
 */
package app.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telvivik.player.MainActivity
import com.telvivik.player.data.servers.probeLoop

public suspend fun startedLifecycleLauncher(activity: MainActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Best-effort server warm-up while STARTED; failures are ignored.
        runCatching {
            activity.serversRepository.probeLoop(this)
        }
    }
}
