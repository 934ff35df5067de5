/*
 * Finalizes a stored recording from results that the recording code leaves in shared mutable
 * cells: the early-stop flag, final status, output file and error message. Whoever launches this
 * fills those refs first, because they are only read when run executes. run loads the row by id,
 * trims the end time if the recording stopped early, then writes everything back in one update.
 * The update is skipped if the row is gone.
 */
package app.recording

import android.util.Log
import app.data.model.RecordingStatus
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Writes the final state, stop time and file size of a recording back to the repository. */
internal class RecordingFinalizer(
    private val recorder: RecordingManager,
    private val id: Long,
    private val stoppedEarly: Ref.BooleanRef,
    private val stateRef: Ref.ObjectRef<RecordingStatus>,
    private val fileRef: Ref.ObjectRef<File?>,
    private val messageRef: Ref.ObjectRef<String?>
) : suspend (CoroutineScope) -> Any? {

    /**
     * Builds a fresh finalizer from the same refs and runs it, so the refs are read when invoked,
     * not when constructed.
     */
    override suspend fun invoke(value: CoroutineScope): Any? {
        return RecordingFinalizer(recorder, id, stoppedEarly, stateRef, fileRef, messageRef).run()
    }

    suspend fun run(): Any? {
        val repository = recorder.repository
        return try {
            // No stored recording for this id means nothing is written and the result is null.
            val r = repository.getRecording(id) ?: return null
            var stop = r.endEpochSec
            val now = System.currentTimeMillis() / 1000
            // A recording stopped before its planned end ends now, but never before it started.
            if (stoppedEarly.element && stop > now) {
                // Example: planned end 2000, now 1500, start 1000 gives 1500; with start 1600 the
                // end becomes 1600.
                stop = now.coerceAtLeast(r.startEpochSec)
            }
            // Size comes from the file's current length when a file was set, else the stored size
            // stays; status and error message are always overwritten, even with null.
            repository.updateRecording(
                r.copy(
                    endEpochSec = stop,
                    status = stateRef.element,
                    sizeBytes = fileRef.element?.length() ?: r.sizeBytes,
                    errorMessage = messageRef.element
                )
            )
            Unit
        } catch (e: Exception) {
            // Failures from the lookup or the update are logged and not rethrown.
            Log.e("RecordingManager", "Could not finalize recording $id", e)
        }
    }
}
