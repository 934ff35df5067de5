/*
 * Keeps the locals of startRecording between suspensions, including the shared refs later handed
 * to the finalizer. The label field marks the resume point.
 */
package app.recording

import app.data.model.RecordingRef
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Saved state of [RecordingManager.startRecording] between suspensions. */
internal class RecordingLookupContinuation(
    val recorder: RecordingManager,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var owner: Any? = null
    var stateRef: Ref.ObjectRef<*>? = null
    var fileRef: Ref.ObjectRef<*>? = null
    var messageRef: Ref.ObjectRef<*>? = null
    var stoppedEarly: Ref.BooleanRef? = null
    var recording: RecordingRef? = null
    var key: String? = null
    var startEpoch: Long = 0
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Stores the resumed value and flags label before re-entering startRecording with this
        // continuation.
        label = label or Integer.MIN_VALUE
        return recorder.startRecording(0L, this)
    }
}
