/*
 * Composes one row of a lazy list by reading items[index] and dispatching on its type. The four
 * text variants differ only in style and padding. Action and channel rows get their highlight by
 * comparing focusedActionKey, computed from the current tab index, the channel list and isEnabled,
 * against a fixed key for each row. Those rows are highlighted only when favoriteState is false,
 * and reminder option rows only when it is true, so the two groups are never highlighted at the
 * same time. Highlights read state values during composition, so rows recompose when those values
 * change.
 */
package announcement.actions

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.announcement.ReminderOption
import app.announcement.ResolvedBroadcastChannel
import app.theme.Accent
import app.theme.BodyFont
import app.theme.DisplayFont
import app.theme.TextMuted
import app.theme.TextPrimary
import app.theme.TextSecondary
import app.ui.ActionRow
import app.ui.ChannelRow
import app.ui.focusedActionKey

/**
 * Content of one row of the broadcast detail list.
 *
 * Action rows (reminder, channels, favorite) are highlighted when they match
 * the focused action key and the reminder picker is closed; reminder options
 * are highlighted only while the picker is open and their index is selected.
 */
internal class ChannelItemsContent(
    private val items: List<RenderItem>,
    private val context: Context,
    private val channels: List<ResolvedBroadcastChannel>,
    private val channel: ResolvedBroadcastChannel?,
    private val options: List<ReminderOption>,
    private val uiState: MutableState<PpvDetailsState>,
    private val favoriteState: MutableState<Boolean>,
    private val tabState: MutableIntState,
    private val isEnabled: Boolean,
    private val selectedIndex: MutableIntState,
) {

    /**
     * items[index] throws for an index outside items, so the caller's item count must match
     * items.size.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A row type that is not listed here composes nothing for that index.
        when (val item = items[index]) {
            is PpvItem -> {
                val tx = item.text
                BasicText(
                    text = tx,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = TextStyle(
                        color = TextSecondary,
                        fontSize = 17.sp,
                        fontFamily = BodyFont,
                        lineHeight = 26.sp,
                    ),
                )
            }

            is LabelText -> {
                BasicText(
                    text = item.text,
                    modifier = Modifier.padding(top = 6.dp, bottom = 2.dp),
                    style = TextStyle(
                        color = TextPrimary,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DisplayFont,
                    ),
                )
            }

            is NoteText -> {
                BasicText(
                    text = item.text,
                    modifier = Modifier.padding(top = 6.dp),
                    style = TextStyle(
                        color = TextMuted,
                        fontSize = 15.sp,
                        fontFamily = BodyFont,
                    ),
                )
            }

            is ToastText -> {
                BasicText(
                    text = item.text,
                    modifier = Modifier.padding(top = 8.dp),
                    style = TextStyle(
                        color = Accent,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = BodyFont,
                    ),
                )
            }

            // ReminderItem, FavoriteItem and the other bare cases are matched by identity, so they
            // must stay single objects for this to match.
            ReminderItem -> {
                // The title depends on uiState.hasReminder, and the row matches the focus key
                // "REMINDER".
                ActionRow(
                    title = if (uiState.value.hasReminder) context.getString(R.string.ppv_option_cancel_reminder) else "⏰  Set Reminder",
                    highlighted = !favoriteState.value &&
                        focusedActionKey(tabState.intValue, channels, isEnabled) == "REMINDER"
                )
            }

            is ChannelItem -> {
                // item.index indexes channels and must be inside its bounds; the focus key is
                // built from the same index, so index 2 matches "CH:2".
                ChannelRow(
                    channels[item.index],
                    !favoriteState.value &&
                        focusedActionKey(tabState.intValue, channels, isEnabled) == "CH:" + item.index
                )
            }

            FavoriteItem -> {
                // When channel or its broadcast channel name is null, the word "channel" is used,
                // which gives "☆  Add channel to Favorites".
                var chName = channel?.broadcastChannel?.name ?: "channel"
                ActionRow(
                    title = "☆  Add $chName to Favorites",
                    highlighted = !favoriteState.value &&
                        focusedActionKey(tabState.intValue, channels, isEnabled) == "FAVORITE"
                )
            }

            is ReminderOptionItem -> {
                // item.index indexes options, and the highlight ignores focusedActionKey, relying
                // only on favoriteState being true and selectedIndex matching this index.
                ActionRow(
                    title = options[item.index].label,
                    highlighted = favoriteState.value && selectedIndex.intValue == item.index
                )
            }
        }
    }
}
