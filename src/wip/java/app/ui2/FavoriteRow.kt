package app.ui2

import android.support.v4.media.session.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.model.ChannelInfo
import app.data.model.ChannelRepository
import app.data.model.Channel
import app.data.model.Reminder
import app.ui.icons.IconLibrary
import app.resources.StringResources
import app.ui.theme.AppColors

/**
 * Card body for one programme entry: title, channel and time range, optional description, then a
 * row of two equal-width action buttons.
 */
internal class FavoriteRow(
    val entry: ChannelInfo,
    val selection: MutableState<Channel?>,
    val info: Reminder?,
    val repository: ChannelRepository,
    val pending: MutableState<Boolean>,
    val enabled: Boolean,
    val onRemove: () -> Unit,
    val onOpen: MutableState<ChannelInfo?>
) {
    @Composable
    operator fun invoke(
        aColumn: ColumnScope
    ) {
        Text(
            text = entry.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppColors.headlineStyle
        )
        Text(
            text = buildString {
                // With no selected channel the line starts with an empty name, so the text begins
                // with the separator.
                append(selection.value?.name.orEmpty())
                append(" · ")
                append(ImageKt.formatTime(entry.start))
                append("–")
                append(ImageKt.formatTime(entry.end))
            },
            modifier = Modifier.padding(top = 4.dp),
            style = AppColors.titleStyle
        )
        // Blank or whitespace-only descriptions are dropped entirely, so no empty block or its 10
        // dp top padding is shown.
        entry.description?.takeIf { !it.isBlank() }?.let { desc ->
            Text(
                text = desc,
                modifier = Modifier.padding(top = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                style = AppColors.subtitleStyle
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Label depends only on whether a reminder exists; the matching action is built from
            // the same info value.
            val showEpgReminder = if (info != null) StringResources.string(2131690195) else StringResources.string(2131690263)
            // onOpen is captured but deliberately not a remember key
            val handleShowEpgReminder = remember(
                info,
                repository,
                entry,
                selection,
                pending
            ) {
                // Because onOpen is not a key, a new onOpen instance alone does not rebuild this
                // action; the first captured state object is kept.
                ActionRunner2(info, repository, entry, selection, pending, onOpen, 1)
            }
            ImageKt.ActionButton(
                text = showEpgReminder,
                onClick = handleShowEpgReminder,
                modifier = Modifier.weight(1f),
                iconContent = FavoriteRowIcons.reminder
            )
            // The label follows enabled; the icon below follows the same flag so text and icon
            // stay in step.
            val handleRemoveFavoriteReminder = if (enabled) StringResources.string(2131690270) else StringResources.string(2131690268)
            val handleReminderForFavorite = remember(
                enabled,
                repository,
                entry,
                onRemove,
                selection
            ) {
                // onOpen is also missing from these keys, so this action keeps the onOpen captured
                // when it was first built.
                PlaybackToggleAction(enabled, repository, entry, onRemove, selection, onOpen)
            }
            ImageKt.ActionButton(
                text = handleRemoveFavoriteReminder,
                onClick = handleReminderForFavorite,
                modifier = Modifier.weight(1f),
                icon = if (enabled) ImageKt.checkIcon() else IconLibrary.remove()
            )
        }
    }

}
