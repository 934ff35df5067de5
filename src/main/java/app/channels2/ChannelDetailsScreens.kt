/*
 * Holds static helpers for the live channel screens. Setters and readers write list indices and
 * flags into Compose state for callers that hold only the state objects, and a composable row
 * draws one guide programme. JvmStatic lets Java callers invoke the helpers without the object
 * instance. SessionItem turns epoch-second times into a local HH:mm range and switches colours and
 * marks from its boolean flags.
 */
package app.channels2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.ChannelInfo
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.telvivik.player.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shared pieces of the live channel screens that callers reach by this holder's name. */
object ChannelDetailsScreens {

    /**
     * Both index setters write the given index straight into the state, so readers of that state
     * recompose with it.
     */
    @JvmStatic
    fun setListIndex(index: Int, state: MutableIntState) {
        state.intValue = index
    }

    @JvmStatic
    fun setSecondaryListIndex(index: Int, state: MutableIntState) {
        state.intValue = index
    }

    /**
     * The state must hold a non-null Boolean, and any other value, null included, makes the cast
     * throw.
     */
    @JvmStatic
    fun readFlag(state: MutableState<Any?>): Boolean = state.value as Boolean

    /**
     * Stores a Boolean into a state typed Any?, which is the form readFlag expects to find.
     */
    @JvmStatic
    fun writeFlag(state: MutableState<Any?>, value: Boolean) {
        state.value = value
    }

    /**
     * One programme of the channel's guide: its times and title, a live mark while it airs, and
     * marks for the programme playing now and one with a reminder. Times are epoch seconds.
     */
    @Composable
    fun SessionItem(
        channelInfo: ChannelInfo,
        isLive: Boolean,
        isSelected: Boolean,
        isCurrentItem: Boolean,
        isReminderItem: Boolean,
        currentTime: Long,
    ) {
        // A new SimpleDateFormat is made on each composition, using the default locale and the
        // device's default time zone.
        val clock = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Epoch seconds are multiplied by 1000 because Date takes milliseconds. A programme from
        // 20:00 to 21:30 reads "20:00–21:30", joined by an en dash.
        val times = clock.format(Date(channelInfo.startTime * 1000)) + "\u2013" +
            clock.format(Date(channelInfo.endTime * 1000))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(if (isSelected) AppColors.accent else Color.Transparent)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selection swaps every text and icon colour to onAccent so they stay readable on the
            // accent background.
            val textColor = if (isSelected) AppColors.onAccent else AppColors.textPrimary
            // weight(1f) gives the text column all the width left after the marks, and the title
            // is cut to one line with an ellipsis.
            Column(Modifier.weight(1f)) {
                Text(
                    text = times,
                    color = if (isSelected) AppColors.onAccent else AppColors.textSecondary,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.body,
                )
                Text(
                    text = channelInfo.title,
                    color = textColor,
                    fontSize = 17.sp,
                    fontWeight = if (isCurrentItem) FontWeight.Bold else FontWeight.Medium,
                    fontFamily = AppFonts.body,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (isLive) {
                Text(
                    text = stringResource(R.string.live),
                    color = if (isSelected) AppColors.onAccent else AppColors.liveRed,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.body,
                )
            }
            // The icons pass no content description, so accessibility services skip them.
            if (isCurrentItem) {
                Icon(Icons.Filled.FiberManualRecord, null, Modifier.size(12.dp), tint = if (isSelected) AppColors.onAccent else AppColors.accent)
            }
            if (isReminderItem) {
                Icon(Icons.Filled.Notifications, null, Modifier.size(18.dp), tint = textColor)
            }
        }
    }
}
