/*
 * Handles remote-control keys for a details screen that has a list of action rows and a reminder
 * picker. Key down moves a focus index, in the picker or in the row list, kept within that list's
 * bounds. Key up on center or enter runs the focused action, and back closes the picker or leaves
 * the screen. The picker flag decides which index each key acts on, and the Compose states written
 * here are what the UI reads.
 */
package announcement.actions

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import app.announcement.ChannelItem
import app.announcement.ReminderOption
import app.ui.ppv.actionKeyAt
import kotlin.enums.EnumEntries

/**
 * Implements the function type (KeyEvent) -> Boolean, so an instance can be passed wherever a key
 * handler lambda is expected.
 */
class AnnouncementKeyHandler(
    val reminderOptions: EnumEntries<ReminderOption>,
    val itemCount: Int,
    val viewModel: PpvDetailsViewModel,
    val featuredChannel: ChannelItem?,
    val onPlay: (Long?, String?) -> Unit,
    val onBack: () -> Unit,
    val reminderPickerOpen: MutableState<Boolean>,
    val reminderIndex: MutableIntState,
    val focusIndex: MutableIntState,
    val context: Context,
    val statusMessage: MutableState<String?>,
    val reminderSet: Boolean,
    val channels: List<ChannelItem>,
    val resources: Resources
) : (KeyEvent) -> Boolean {

    override fun invoke(event: KeyEvent): Boolean {
        if (event.type == KeyEventType.KeyDown) {
            val key = event.key
            if (reminderPickerOpen.value) {
                if (key == Key.DirectionUp) {
                    reminderIndex.intValue = (reminderIndex.intValue - 1).coerceAtLeast(0)
                } else if (key == Key.DirectionDown) {
                    // Stops at the last option; e.g. with 4 options the index stays at 3.
                    reminderIndex.intValue = (reminderIndex.intValue + 1).coerceAtMost(reminderOptions.size - 1)
                }
            } else {
                if (key == Key.DirectionUp) {
                    focusIndex.intValue = (focusIndex.intValue - 1).coerceAtLeast(0)
                } else if (key == Key.DirectionDown) {
                    // coerceAtLeast keeps last at 0 when itemCount is 0, so focus stays at 0
                    // instead of reaching -1.
                    val last = (itemCount - 1).coerceAtLeast(0)
                    focusIndex.intValue = (focusIndex.intValue + 1).coerceAtMost(last)
                }
            }
        } else if (event.type == KeyEventType.KeyUp) {
            val key = event.key
            if (key == Key.DirectionCenter || key == Key.Enter) {
                if (reminderPickerOpen.value) {
                    // Applies the highlighted option and closes the picker right away. The view
                    // model passes a string resource id to the callback, and it is shown as the
                    // status text.
                    viewModel.setReminder(reminderOptions[reminderIndex.intValue]) { messageRes ->
                        statusMessage.value = context.getString(messageRes)
                    }
                    reminderPickerOpen.value = false
                } else {
                    // The returned key is compared with REMINDER and FAVORITE; any other key is
                    // read as CH: followed by a channel position.
                    val action = actionKeyAt(focusIndex.intValue, channels, reminderSet)
                    if (action == "REMINDER") {
                        reminderPickerOpen.value = true
                        // Each opening of the picker starts at its first option.
                        reminderIndex.intValue = 0
                    } else if (action == "FAVORITE") {
                        val channel = featuredChannel
                        if (channel != null) {
                            val channelId = channel.id
                            if (channelId != null) {
                                val channelName = channel.name
                                if (channelName != null) {
                                    viewModel.addFavorite(channelId, channelName)
                                }
                            }
                            // Set for any featured channel, whether or not addFavorite ran.
                            statusMessage.value = resources.getString(2131689510)
                        }
                    } else {
                        // E.g. CH:2 gives position 2; a key without a number gives null, and
                        // nothing plays.
                        val position = action.removePrefix("CH:").toIntOrNull()
                        val channel = if (position != null) channels.getOrNull(position) else null
                        // Playback starts only for a channel in range that reports isPlayable, and
                        // the view model is prepared before onPlay is called.
                        if (channel != null && channel.isPlayable()) {
                            viewModel.prepareForPlayback()
                            onPlay(channel.id, channel.name)
                        }
                    }
                }
            } else if (key == Key.Back) {
                // Back closes an open picker first; onBack runs only when the picker is closed.
                if (reminderPickerOpen.value) {
                    reminderPickerOpen.value = false
                } else {
                    onBack()
                }
            }
        }
        // Returns true for every event, including keys not handled above, so each one counts as
        // consumed.
        return true
    }
}
