/*
 * Callback that turns a result into a message picked by kind. Kinds 0 and 4 show the label
 * resolved for a DownloadStatus. Kind 1 and any unlisted kind show a clear-past count message, and
 * kind 2 shows a cleared-bytes or generic cleared message. All of these show a toast and return
 * Unit. Kind 3 instead returns a string and shows nothing.
 */
package app.ui2

import android.content.Context
import android.content.res.Resources
import app.download.ui.DownloadStatus
import app.ui.resolveLabel
import app.ui.showToast

class ToastHandler(
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val status = result as DownloadStatus
                val label = (context.resources as Resources).resolveLabel(status)
                showToast(context, label)
                return Unit
            }

            1 -> {
                val count = result as Int
                // A count of 3 puts 3 into the toast text; zero or a negative count uses the none
                // message.
                val message = if ((count > 0)) {
                    context.getString(R.string.tv_guide_clear_past_toast, count)
                } else {
                    context.getString(R.string.tv_guide_clear_past_none)
                }
                showToast(context, message)
                return Unit
            }

            2 -> {
                val size = result as Long?
                val message = if ((size != null)) {
                    context.getString(
                        R.string.download_cleared_bytes,
                        android.support.v4.media.session.b_2.V0(size),
                    )
                } else {
                    context.getString(R.string.download_cleared)
                }
                showToast(context, message)
                return Unit
            }

            3 -> {
                val count = result as Int
                // A count of 0 returns the title string. A count of 5 picks the plural form for 5
                // and also passes 5 as the format argument.
                return if (count == 0) {
                    context.getString(R.string.item_actions_show_title)
                } else {
                    val quantityString =
                        (context.resources as Resources).getQuantityString(R.plurals.tag_hidden_count, count, result)
                    quantityString
                }
            }

            4 -> {
                val status = result as DownloadStatus
                val label = (context.resources as Resources).resolveLabel(status)
                showToast(context, label)
                return Unit
            }

            else -> {
                // Any kind not listed above expects an Int; another type fails the cast.
                val count = result as Int
                val message = if ((count > 0)) {
                    context.getString(R.string.tv_guide_clear_past_toast, count)
                } else {
                    context.getString(R.string.tv_guide_clear_past_none)
                }
                showToast(context, message)
                return Unit
            }
        }
    }
}
