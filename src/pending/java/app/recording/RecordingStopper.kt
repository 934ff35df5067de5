/*
 * Makes one startRecording call for a fixed id usable as a suspend block on a CoroutineScope.
 * invoke runs a fresh copy, and the block always yields Unit.
 */
package app.recording

import kotlinx.coroutines.CoroutineScope

/** Runs [RecordingManager.startRecording] for one recording id. */
internal class RecordingStopper(
    private val recorder: RecordingManager,
    private val key: Long
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(value: CoroutineScope): Any? {
        return RecordingStopper(recorder, key).run()
    }

    suspend fun run(): Any? {
        recorder.startRecording(key)
        return Unit
    }
}
