/*
 * Callback that turns an operation result into a user message picked by kind. Kind 0 expects a
 * nullable Long size, and every other kind expects a Boolean that picks between two strings. All
 * paths write messageState except kind 0 with a size, which shows a toast instead.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.showToast

class StatusMessageSetter(
    private val kind: Int,
    private val messageState: MutableState<String?>,
    private val context: Context,
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // A non-null size is passed through V0 into the bytes message and shown as a
                // toast, leaving messageState untouched. A null size stores the generic cleared
                // text.
                val size = result as Long?
                if (size != null) {
                    val sizeStr = android.support.v4.media.session.b_2.V0(size)
                    showToast(context, context.getString(R.string.download_cleared_bytes, sizeStr))
                } else {
                    messageState.value = context.getString(R.string.download_cleared)
                }
            }

            // A result that is not a Boolean fails the cast and throws.
            1 -> messageState.value = context
                .getString(if ((result as Boolean)) R.string.health_all_ok else R.string.health_issues_found)

            2 -> messageState.value = context
                .getString(if ((result as Boolean)) R.string.catchup_disabled_done else R.string.catchup_done)

            else -> messageState.value = context
                .getString(if ((result as Boolean)) R.string.retry_queued else R.string.retry_failed)
        }
    }
}
