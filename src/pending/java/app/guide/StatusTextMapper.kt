/*
 * Writes a status value into the output state as text, and kind chooses how value is read: 0 takes
 * an optional time, 1 a boolean, 2 an optional time again, and any other kind a Status. Kinds 0
 * and 1 write a MessageKey whose flag marks success, kind 2 writes a plain string, and the last
 * kind writes whatever statusText returns.
 */
package app.guide

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import app.format.formatClock
import app.status.Status
import app.status.statusText

class StatusTextMapper(
    private val resources: Resources,
    private val output: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?) {
        val target = output as MutableState<Any?>
        when (kind) {
            0 -> {
                val time = value as Long?
                target.value = if (time != null) {
                    MessageKey(resources.getString(2131690065, formatTime(time)), true)
                } else {
                    MessageKey(resources.getString(2131690036), false)
                }
            }
            1 -> {
                target.value = if (value as Boolean) {
                    MessageKey(resources.getString(2131690063), true)
                } else {
                    MessageKey(resources.getString(2131690035), false)
                }
            }
            2 -> {
                val time = value as Long?
                target.value = if (time != null) {
                    // Uses the same string resources as kind 0, but formats with formatClock and
                    // adds no MessageKey wrapper.
                    resources.getString(2131690065, formatClock(time))
                } else {
                    resources.getString(2131690036)
                }
            }
            else -> {
                target.value = statusText(resources, value as Status)
            }
        }
    }
}
