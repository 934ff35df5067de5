/*
 * Keeps the locals of recordStream across its suspensions so it can continue writing a stream to a
 * file. The label field records where to resume, and result holds the value it resumed with.
 */
package app.recording

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Saved state of [RecordingManager.recordStream] between suspensions. */
internal class FileWriteContinuation(
    val recorder: RecordingManager,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var owner: RecordingManager? = null
    var source: String? = null
    var file: File? = null
    var countRef: Ref.IntRef? = null
    var closeable: Closeable? = null
    var fileOut: FileOutputStream? = null
    var fileLen: Long = 0
    var extended: Long = 0
    var labelDefault: Long = 0
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit of label, then re-enters recordStream with this object so it continues
        // from the saved fields.
        label = label or Integer.MIN_VALUE
        return recorder.recordStream(0L, null, null, 0L, this)
    }
}
