/*
 * Lays out detail rows for a programme and a playlist from state the caller owns. The programme
 * row shows a thumbnail with an optional archive badge, a title, a meta line with time and
 * duration, and a progress bar while the programme is on air. The playlist row picks a single
 * status line by priority and stores the playlist in menuPlaylist when its menu button is pressed.
 * ProgramDetailChannel hands the current channel and both EPG entries to ChannelDetails.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.util.Date
import app.data.model.Channel
import app.data.model.EpgEntry
import app.data.model.EpgProgram
import app.data.model.Playlist
import app.ui.theme.MetaTextStyle
import app.ui.theme.OnAccentColor
import app.ui.theme.ProgressColor
import app.ui.theme.SecondaryTextColor
import app.ui.theme.StatusTextStyle
import app.ui.theme.TitleTextStyle
import com.telvivik.player.data.profile.ProfileStats

@Composable
fun ProgramDetailContent(program: EpgProgram, hasArchive: Boolean, nowSeconds: MutableState<Long>, timeFormat: DateFormat) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 104×60 box keeps its dark background when there is no image, so rows stay
        // aligned.
        Box(
            modifier = Modifier.size(104.dp, 60.dp).clip(RoundedCornerShape(9.dp)).background(Color(0xFF141821)),
            contentAlignment = Alignment.Center
        ) {
            val imageUrl = program.imageUrl
            // A null or blank URL skips the image and leaves the empty box.
            if (!imageUrl.isNullOrBlank()) {
                NetworkImage(
                    url = program.imageUrl,
                    contentDescription = program.channelName,
                    modifier = Modifier.fillMaxSize().padding(10.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // Box draws its children in order, so the archive badge sits on top of the thumbnail.
            if (hasArchive) {
                Box(
                    modifier = Modifier.size(28.dp).clip(CircleShape).background(accentColor().copy(alpha = 0.92f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = CatchupIcon,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = OnAccentColor
                    )
                }
            }
        }
        // The weight lets the text column take all the width left over by the thumbnail and the
        // description.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = program.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TitleTextStyle
            )
            val startSec = program.startTimestamp
            // The start time is stored in seconds, so it is multiplied by 1000 for Date, which
            // expects milliseconds.
            val timeText = timeFormat.format(Date(startSec * 1000L)) + " " + formatSecToTime(startSec)

            // An on-air programme shows the time elapsed since its start, and any other programme
            // shows its full length; with start 1000, now 1600 and stop 4600, this gives 600 and
            // 3600 seconds.
            val timeInfo = if (program.isNowPlaying()) {
                stringResource(2131690283, formatDuration(nowSeconds.value - startSec))
            } else {
                formatDuration(program.stopTimestamp - startSec)
            }

            Text(
                text = listOfNotNull(program.channelName, timeText, timeInfo).joinToString(" \u00b7 "),
                modifier = Modifier.padding(top = 3.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MetaTextStyle
            )

            if (program.isNowPlaying()) {
                // The length is floored at one second, so a programme whose stop equals its start
                // does not divide by zero. The result is clamped to 0..1: with start 1000, stop
                // 4600 and now 1600 it is 600/3600 ≈ 0.17, and once now passes stop it stays at 1.
                val progress = ((nowSeconds.value - startSec).toFloat() /
                    (program.stopTimestamp - startSec).coerceAtLeast(1L)).coerceIn(0f, 1f)
                ProgressBar(
                    progress = progress,
                    modifier = Modifier.padding(top = 8.dp),
                    color = ProgressColor,
                    height = 4
                )
            }
        }

        DescriptionText(description = program.description)
    }
}

/**
 * Being a RowScope extension lets its children use weight inside the caller's Row.
 */
@Composable
fun RowScope.PlaylistRowContent(
    playlist: Playlist,
    isActive: Boolean,
    statsState: MutableState<ProfileStats?>,
    menuPlaylist: MutableState<Playlist?>
) {
    ProfileAvatar(playlist.logoUrl, playlist.name, 44)
    Column(modifier = Modifier.weight(1f)) {
        val hasWarning = playlist.hasWarning
        val isLoading = playlist.isLoading
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = playlist.name,
                maxLines = 1,
                style = TitleTextStyle.copy(fontSize = 15.sp)
            )
            if (hasWarning) {
                Icon(
                    imageVector = WarningIcon,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = SecondaryTextColor
                )
            }
            if (isLoading) {
                LoadingIndicator()
            }
        }
        val stats = statsState.value
        // Only the first matching case is shown. Active wins over loading, loading over warning,
        // and then come zero channels, a plural channel count, and finally an empty string when
        // stats are null.
        val status = if (isActive) {
            stringResource(2131690534)
        } else if (isLoading) {
            // While stats are null, the loading text shows 0 loaded out of 0 total.
            stringResource(2131690504, stats?.loadedCount ?: 0, stats?.totalCount ?: 0)
        } else if (hasWarning) {
            stringResource(2131690506)
        } else if (stats != null && stats.channelCount == 0) {
            stringResource(2131690512)
        } else if (stats != null) {
            pluralStringResource(2131623962, stats.channelCount, stats.channelCount)
        } else {
            ""
        }
        Text(
            text = status,
            style = StatusTextStyle.copy(
                color = if (isActive) accentColor() else SecondaryTextColor,
                fontSize = 12.sp
            )
        )
    }
    // Only menuPlaylist is written here; whatever observes that state reacts to it.
    IconButton(onClick = { menuPlaylist.value = playlist }) {
        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
    }
}

@Composable
fun ProgramDetailChannel(program: EpgEntry, nextProgram: EpgEntry, hasArchive: Boolean, channelState: MutableState<Channel?>) {
    // Reading channelState.value here recomposes the details whenever the channel changes.
    ChannelDetails(channelState.value, program, nextProgram, hasArchive)
}
