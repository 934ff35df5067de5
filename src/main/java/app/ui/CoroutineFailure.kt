/*
 * Both methods resolve the resource id with the given context and emit the text on the given flow,
 * suspending while emit does.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Posts a string resource's text to a screen's one-shot message flow; the settings actions call it
 * after a step succeeds or fails. [label] is the compiled null-check label of the resource lookup and
 * is not shown.
 */
object CoroutineFailure {
    suspend fun postString(context: Context, id: Int, label: String, messages: MutableSharedFlow<String>) {
        // getString throws Resources.NotFoundException for an unknown id, before anything is
        // emitted.
        messages.emit(context.getString(id))
    }

    suspend fun showMessage(context: Context, id: Int, label: String, messages: MutableSharedFlow<String>) {
        messages.emit(context.getString(id))
    }
}
