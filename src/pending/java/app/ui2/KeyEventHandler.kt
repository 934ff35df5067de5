/*
 * Runs one single-argument callback in one of six ways chosen by caseIndex, and each way reads
 * target as a different type. The six ways are: show a toast for a reminder item, handle key
 * presses against a reminder selection, stamp the time of channel key presses, set a toggle,
 * complete a sink, or pass a string to a function. target must hold the type its case casts to, or
 * the cast throws. Cases 1 and 2 return a Boolean saying whether the key was handled, and the
 * others return Unit.
 */
package app.ui2

import android.content.Context
import android.os.SystemClock
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import alerts.reminder.ReminderItem
import alerts.reminder.SelectionViewModel
import app.download.ui.resolveLabel
import app.download.ui.showToast
import app.reminder.ReminderItemHolder
import app.ui.hide.ChannelKeys
import app.ui3.CompletionSink
import app.ui3.ToggleHolder

class KeyEventHandler(
    @JvmField val caseIndex: Int,
    @JvmField var target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Defaults to case 3 with no target, so the toggle update does nothing until target is set.
     */
    constructor() : this(3, null)

    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0 needs a Context in target, because the label for the passed
                // ReminderItemHolder is resolved from its resources.
                val context = target as Context
                val resources = context.resources
                showToast(
                    context,
                    resolveLabel(resources, value as ReminderItemHolder),
                )
                Unit
            }
            1 -> {
                val keyEvent = value as KeyEvent
                val event = keyEvent.nativeKeyEvent
                val viewModel = target as SelectionViewModel
                // When no ReminderItem is selected, nothing below runs and the key is reported as
                // not handled.
                val selection = viewModel.selection.value as? ReminderItem
                var handled = false
                if (selection != null) {
                    // acceptButton is true for any of the three listed keys, and it decides both
                    // what KeyDown records and whether KeyUp selects.
                    val acceptButton = Key(event.keyCode) == r0.a_2.g ||
                        Key(event.keyCode) == r0.a_2.s ||
                        Key(event.keyCode) == r0.a_2.H
                    val eventType = keyEvent.type
                    if (eventType == KeyEventType.KeyDown) {
                        // On KeyDown, e and f switch catchup between 0 and 1. The accept keys and
                        // b only record the key in pending, so their action waits for the release.
                        if (Key(event.keyCode) == r0.a_2.e) {
                            viewModel.catchup.intValue = 0
                            handled = true
                        } else if (Key(event.keyCode) == r0.a_2.f) {
                            viewModel.catchup.intValue = 1
                            handled = true
                        } else if (acceptButton || Key(event.keyCode) == r0.a_2.b) {
                            // Remember the pressed key so the action runs on its release
                            viewModel.pending = Key(event.keyCode)
                            handled = true
                        }
                    } else if (eventType == KeyEventType.KeyUp) {
                        if (acceptButton || Key(event.keyCode) == r0.a_2.b) {
                            val pending = viewModel.pending
                            val key = Key(event.keyCode)
                            // The action runs only if the released key equals the one recorded on
                            // KeyDown. A KeyUp with pending null or holding another key does
                            // nothing here.
                            if (pending != null && pending == key) {
                                viewModel.pending = null
                                // Example: with catchup 0, accept down then up removes the
                                // selection and passes its reminder to onSelect. After f has set
                                // catchup to 1, or when the key is b, the same release only
                                // removes the current selection.
                                if (acceptButton && viewModel.catchup.intValue == 0) {
                                    viewModel.alerts.removeItem(selection)
                                    viewModel.onSelect.invoke(selection.reminder)
                                    return true
                                }
                                viewModel.selection.value?.let { viewModel.alerts.removeItem(it) }
                                return true
                            }
                        }
                        // Releases of these keys still count as handled when no action ran,
                        // matching what KeyDown consumed.
                        if (acceptButton ||
                            Key(event.keyCode) == r0.a_2.b ||
                            Key(event.keyCode) == r0.a_2.e ||
                            Key(event.keyCode) == r0.a_2.f
                        ) {
                            handled = true
                        }
                    }
                }
                handled
            }
            2 -> {
                val keyEvent = value as KeyEvent
                if (keyEvent.type == KeyEventType.KeyDown) {
                    // Records the time of the last channel key press
                    if (ChannelKeys.contains(Key(keyEvent.nativeKeyEvent.keyCode))) {
                        (target as LongArray)[0] = SystemClock.uptimeMillis()
                    }
                }
                // Always false, so this case watches keys without claiming them.
                false
            }
            3 -> {
                // Case 3 stores the Boolean in the ToggleHolder's value, and only if a holder is
                // set.
                val checked = value as Boolean
                (target as ToggleHolder?)?.value = checked
                Unit
            }
            // Case 4 ignores value and completes the sink with Unit. Any caseIndex above 4 casts
            // target to a String function and passes value to it.
            4 -> {
                (target as CompletionSink).complete(Unit)
                Unit
            }
            else -> {
                (target as (String) -> Unit).invoke(value as String)
                Unit
            }
        }
    }
}
