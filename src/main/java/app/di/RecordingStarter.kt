package app.di

import com.telvivik.player.TelviVikApp

/** Collects the recording manager's state and reacts to each change. */
class RecordingStarter(
    private val app: TelviVikApp,
) {
    suspend fun run() {
        // The ids of the recordings in progress; the collector's kind 1 turns an empty set off.
        app.appLifecycle.state.collect(ConfigPolicyCollector(app, 1))
    }
}
