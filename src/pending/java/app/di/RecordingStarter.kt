package app.di

import com.telvivik.player.TelviVikApp

/** Collects the recording manager's state and reacts to each change. */
class RecordingStarter(
    private val app: TelviVikApp,
) {
    suspend fun run() {
        app.recordingManager.stateView.collect { state ->
            val local = localeConfig ?: return@collect
            // A START state takes priority, so an error on the same state is not logged.
            when {
                // The start time is passed to startRecording as epoch milliseconds.
                state.active == "START" -> startRecording(local, capturedAtMs = state.started.toEpochMilli())
                state.error.isNotEmpty() -> app.diagnosticThrottles.logRecordingFailed(state.error)
            }
        }
    }
}
