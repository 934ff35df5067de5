/*
 * Shows the user's downloads as a vertical list of cards and turns a tap on a card into play,
 * pause or resume. DownloadsScreen collects the download list from DownloadPlayerViewModel and
 * filters it by the current DownloadFilter. It keeps a selected index that is clamped whenever the
 * list shrinks, and draws a row of action labels for the selected item. Each row is drawn by
 * DownloadItemCard, which builds its thumbnail badge, one-line metadata, progress bar and hint
 * from the item's status. Taps go to onDownloadClick, which runs repository calls in the view
 * model's scope and posts a short message that DownloadsScreen clears after three seconds.
 */
package app.download.ui

import android.content.Context
import android.content.res.Resources
import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import coil.compose.SubcomposeAsyncImage
import com.telvivik.player.R
import com.telvivik.player.data.download.DownloadSettings
import app.data.model.Download
import app.data.model.DownloadStatus
import frame.ScreenFrame
import app.ui.icons.AppIcons
import modifiers.focusHighlight
import app.ui.theme.AppFonts
import app.ui.theme.ColorProvider
import app.ui2.DownloadFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws one download as a row with three parts: a thumbnail with a status badge, a title with a
 * metadata line and progress bar, and a status chip with a hint. selected changes the highlight
 * and the hint text. activeItem is only used to say which download a queued item waits behind.
 */
@Composable
internal fun DownloadItemCard(
    item: Download,
    selected: Boolean,
    activeItem: Download?,
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .focusHighlight(
                selected,
                RoundedCornerShape(18.dp),
                Color(0x0DFFFFFF),
                Color(0x1AFFFFFF),
                null,
                ColorProvider.border,
                false,
            )
            .padding(18.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(212.dp)
                .height(120.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF141821))
                .border(1.dp, ColorProvider.border, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The item's subtitle is used as the image model, but only when it is non-blank. The
            // loading and error slots are empty boxes, so the dark box background shows until an
            // image arrives.
            val thumbnail = item.subtitle?.takeIf { it.isNotBlank() }
            if (thumbnail != null) {
                SubcomposeAsyncImage(
                    model = thumbnail,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    loading = { Box(Modifier.fillMaxSize()) },
                    error = { Box(Modifier.fillMaxSize()) },
                    contentScale = ContentScale.Crop,
                )
            }

            // Only DOWNLOADING and READY get a centred badge over the thumbnail. QUEUED, PAUSED
            // and FAILED show the thumbnail alone.
            when (item.status) {
                DownloadStatus.DOWNLOADING -> Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color(0xD9131A28))
                        .border(2.dp, ColorProvider.primary, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = AppIcons.Download,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = ColorProvider.primary,
                    )
                }
                DownloadStatus.READY -> Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color(0xEB22A3E8)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = AppIcons.Play,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFF0B0F19),
                    )
                }
                else -> Unit
            }
        }

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.buildDownloadTitle(),
                color = ColorProvider.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.display,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Collects the parts of the grey metadata line, which are then joined with " · ". The
            // kind label always comes first. The duration follows only when it is positive, then
            // the parts that depend on status.
            val meta = buildList {
                add(
                    context.getString(
                        if (item.isEpisode) R.string.metadata_episode
                        else R.string.metadata_movie,
                    ),
                )
                // A duration of 0 or less is left out rather than shown as "0s".
                if (item.durationSec > 0) add(formatDuration(item.durationSec))
                when (item.status) {
                    DownloadStatus.QUEUED -> {
                        if (item.sizeBytes > 0) {
                            add(Formatter.formatShortFileSize(context, item.sizeBytes))
                        }
                        // Explains why the item is still waiting
                        add(
                            if (item.error == "WIFI") {
                                context.getString(R.string.error_wifi)
                            } else {
                                activeItem?.takeIf { it.status != DownloadStatus.READY }
                                    ?.let { context.getString(R.string.queued_after, it.title) }
                                    ?: context.getString(R.string.status_queued)
                            },
                        )
                    }
                    DownloadStatus.DOWNLOADING -> {
                        // Progress as done/total is only shown when the total size is known
                        // (greater than 0).
                        if (item.sizeBytes > 0) {
                            add(
                                context.getString(
                                    R.string.size_progress,
                                    Formatter.formatShortFileSize(context, item.bytesDone),
                                    Formatter.formatShortFileSize(context, item.sizeBytes),
                                ),
                            )
                        }
                        // The ETA is rounded up to whole minutes and never shown below 1. For
                        // example, 61 s gives (61+59)/60 = 2, and 30 s gives 89/60 = 1. An ETA of
                        // 0 gives 0, which is raised to 1.
                        item.etaSec?.let { eta ->
                            val minutes = ((eta + 59) / 60).toInt()
                            add(context.getString(R.string.minutes_remaining, if (minutes < 1) 1 else minutes))
                        }
                        // Speed is shown with the platform's short size format plus "/s", and only
                        // while bytes are arriving.
                        if (item.bytesPerSec > 0) {
                            add(Formatter.formatShortFileSize(context, item.bytesPerSec) + "/s")
                        }
                    }
                    DownloadStatus.PAUSED,
                    DownloadStatus.FAILED,
                    -> {
                        if (item.sizeBytes > 0) {
                            add(
                                context.getString(
                                    R.string.size_progress,
                                    Formatter.formatShortFileSize(context, item.bytesDone),
                                    Formatter.formatShortFileSize(context, item.sizeBytes),
                                ),
                            )
                        }
                        // PAUSED and FAILED both end with a readable reason taken from item.error.
                        // When error is null, errorReason falls back to the paused text.
                        add(context.errorReason(item))
                    }
                    DownloadStatus.READY -> {
                        if (item.sizeBytes > 0) {
                            add(Formatter.formatShortFileSize(context, item.sizeBytes))
                        }
                        // The current time is passed in epoch seconds to match expiresAtSec. A
                        // null result leaves the expiry part out, and 0 or fewer days left reads
                        // as expiring today.
                        val daysLeft = DownloadSettings.daysUntilExpiry(
                            System.currentTimeMillis() / 1000,
                            item.expiresAtSec,
                        )
                        if (daysLeft != null) {
                            add(
                                if (daysLeft <= 0) context.getString(R.string.expires_today)
                                else context.getString(R.string.expires_in_days, daysLeft),
                            )
                        }
                    }
                }
            }
            Text(
                text = meta.joinToString(" · "),
                modifier = Modifier.padding(top = 6.dp),
                color = ColorProvider.textSecondary,
                fontSize = 15.sp,
                fontFamily = AppFonts.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Finished downloads have no progress bar. Every other status shows a track at 62% of
            // the column width.
            if (item.status != DownloadStatus.READY) {
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(0.62f)
                        .height(6.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(Color(0x1FFFFFFF)),
                ) {
                    // The fill uses the warning colour for PAUSED and FAILED, and the primary
                    // colour while queued or downloading.
                    val barColor =
                        if (item.status != DownloadStatus.PAUSED && item.status != DownloadStatus.FAILED) {
                            ColorProvider.primary
                        } else {
                            colorWarning
                        }
                    // item.progress is used directly as the width fraction, so it is expected to
                    // lie in 0..1. DownloadStatusRow multiplies the same value by 100 to get a
                    // percentage.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(item.progress)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(3.dp))
                            .background(barColor),
                    )
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.End,
        ) {
            DownloadStatusRow(item)
            // The hint under the chip changes with selection. A selected active item offers pause,
            // and a selected ready item offers play. Unselected items show their size, or nothing
            // when the size is unknown. PAUSED and FAILED always offer resume.
            val hint = when (item.status) {
                DownloadStatus.QUEUED,
                DownloadStatus.DOWNLOADING,
                -> if (selected) {
                    context.getString(R.string.hint_pause)
                } else if (item.sizeBytes <= 0) {
                    ""
                } else {
                    Formatter.formatShortFileSize(context, item.sizeBytes)
                }
                DownloadStatus.PAUSED -> context.getString(R.string.hint_resume)
                DownloadStatus.READY -> if (selected) {
                    context.getString(R.string.hint_play)
                } else if (item.sizeBytes > 0) {
                    Formatter.formatShortFileSize(context, item.sizeBytes)
                } else {
                    ""
                }
                DownloadStatus.FAILED -> context.getString(R.string.hint_resume)
            }
            Text(
                text = hint,
                color = ColorProvider.textMuted,
                fontSize = 14.sp,
                fontFamily = AppFonts.body,
            )
        }
    }
}

/**
 * Owns the list state for the downloads page. It reads three flows from the view model, derives
 * the filtered list and the selected item, and wires back navigation and initial focus.
 */
@Composable
fun DownloadsScreen(
    onBack: () -> Unit,
    onPlay: (Download) -> Unit,
    viewModel: DownloadPlayerViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val resources = context.resources
    val downloads by viewModel.downloads.collectAsState()
    // The first item with status DOWNLOADING is treated as the active one and is passed to every
    // card for the queued text.
    val activeDownload = downloads?.firstOrNull { it.status == DownloadStatus.DOWNLOADING }
    val storage by viewModel.storageUsage.collectAsState()
    val settings by viewModel.settings.collectAsState()

    var filter by remember { mutableStateOf(DownloadFilter.ALL) }
    var displayMode by remember { mutableStateOf(DialogAction.LIST) }
    var selectedIndex by remember { mutableIntStateOf(DEFAULT_INDEX) }
    var visibleIndex by remember { mutableIntStateOf(DEFAULT_INDEX) }
    var actionIndex by remember { mutableIntStateOf(0) }
    var columnCount by remember { mutableIntStateOf(1) }
    // This is kept as a MutableState object instead of a delegated var so that it can be handed to
    // onDownloadClick, which writes to it outside composition.
    val message = remember { mutableStateOf<String?>(null) }
    var lastKeyEventTime by remember { mutableLongStateOf(0L) }
    var isActive by remember { mutableStateOf(false) }

    // The effect is keyed on the message text. A new message cancels the previous wait and
    // restarts the 3-second timer. Setting the same text again while it is shown does not change
    // the key, so the timer is not restarted.
    LaunchedEffect(message.value) {
        if (message.value != null) {
            delay(3000)
            message.value = null
        }
    }

    // The list is recomputed only when the download list or the filter changes. A null download
    // list is treated as empty. The DOWNLOADING filter keeps every status except READY, so paused
    // and failed items appear there too.
    val filtered = remember(downloads, filter) {
        (downloads ?: emptyList()).filter { item ->
            when (filter) {
                DownloadFilter.ALL -> true
                DownloadFilter.DOWNLOADING -> item.status != DownloadStatus.READY
                DownloadFilter.DOWNLOADED -> item.status == DownloadStatus.READY
                DownloadFilter.MOVIES -> !item.isEpisode
                DownloadFilter.SERIES -> item.isEpisode
            }
        }
    }
    // getOrNull keeps this null when the index is out of range, including when the list is empty.
    // That in turn hides the action row.
    val selectedItem = filtered.getOrNull(selectedIndex)

    // Keeps the selection inside the list when it shrinks
    LaunchedEffect(filtered.size) {
        // For example, if index 4 is selected in five items and the list drops to three, the index
        // becomes 2. An empty list has lastIndex -1, so maxOf resets the index to 0.
        if (selectedIndex > filtered.lastIndex) {
            selectedIndex = maxOf(filtered.lastIndex, 0)
        }
    }

    // When something is selected, the list has exactly three labels: the status-specific primary
    // action, then DELETE and CLOSE.
    var actions: List<PlayerButton> = emptyList()
    if (selectedItem != null) {
        // The status code from DownloadPlayerViewModel.toStatusCode is 1-based and indexes
        // DownloadAction.entries after subtracting one. It must therefore lie between 1 and the
        // number of entries. A RESUME on a FAILED item is labelled RETRY instead.
        val primaryAction = when (DownloadAction.entries[DownloadPlayerViewModel.toStatusCode(selectedItem) - 1]) {
            DownloadAction.PLAY -> PlayerButton.PLAY
            DownloadAction.PAUSE -> PlayerButton.PAUSE
            DownloadAction.RESUME ->
                if (selectedItem.status == DownloadStatus.FAILED) PlayerButton.RETRY
                else PlayerButton.RESUME
        }
        actions = listOf(primaryAction, PlayerButton.DELETE, PlayerButton.CLOSE)
    }

    // Back first returns a non-list display mode to LIST. Only when the screen is already in LIST
    // does it leave the screen through onBack.
    BackHandler {
        if (displayMode != DialogAction.LIST) {
            displayMode = DialogAction.LIST
        } else {
            onBack()
        }
    }

    val focusRequester = remember { FocusRequester() }

    ScreenFrame(null) {
        // The column is made focusable and given the requester so that the effect at the end of
        // this function has a target to focus.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(focusRequester)
                .focusable(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            filtered.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier.clickable {
                        // Every card reacts to a click regardless of which index is selected. The
                        // tap is handled outside composition with the view model, resources and
                        // message state captured here.
                        onDownloadClick(viewModel, onPlay, resources, message, item)
                    },
                ) {
                    DownloadItemCard(item, index == selectedIndex, activeDownload)
                }
            }
            if (selectedItem != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The labels are drawn with enabled = false. Only the entry at actionIndex
                    // gets the selected style.
                    actions.forEachIndexed { index, action ->
                        StatusLabel(action.name, selected = index == actionIndex, enabled = false)
                    }
                }
            }
            message.value?.let { Text(text = it, color = ColorProvider.textSecondary) }
        }
    }

    // Runs once after the first composition, once the focusRequester modifier is attached to the
    // column, so requestFocus has a node to move focus to.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Maps an item to the same DownloadAction used for the action labels and performs it. Playback is
 * handed to the caller. Pause and resume are launched in the view model's scope, so they keep
 * running if this screen leaves composition.
 */
fun onDownloadClick(
    viewModel: DownloadPlayerViewModel,
    onPlay: (Download) -> Unit,
    resources: Resources,
    message: MutableState<String?>,
    item: Download,
) {
    when (DownloadAction.entries[DownloadPlayerViewModel.toStatusCode(item) - 1]) {
        // cacheItem first records an episode's play request (it returns the uid); playback receives the item.
        DownloadAction.PLAY -> onPlay(item.also { viewModel.cacheItem(it) })
        DownloadAction.PAUSE -> {
            viewModel.viewModelScope.launch { viewModel.repository.pause(item.id) }
            // The confirmation is set right away without waiting for the launched call to finish,
            // so it is shown even if the repository call fails.
            message.value = resources.getString(R.string.download_paused)
        }
        DownloadAction.RESUME -> {
            // RESUME calls repository.retry for both paused and failed items. The message text is
            // the same in either case.
            viewModel.viewModelScope.launch { viewModel.repository.retry(item.id) }
            message.value = resources.getString(R.string.download_resumed)
        }
    }
}

/**
 * Draws one pill-shaped action label. When enabled, it uses the accent background and a 2 dp
 * border. Otherwise a selected label gets a blue tint and border, and an unselected one a faint
 * fill with the theme border.
 */
@Composable
private fun StatusLabel(
    label: String,
    selected: Boolean,
    enabled: Boolean,
) {
    val background = if (enabled) ColorProvider.accent else Color(if (selected) 0x2922A3E8 else 0x0DFFFFFF)
    val borderColor = if (!enabled && !selected) ColorProvider.border else Color(0x8022A3E8)
    Box(
        modifier = Modifier
            .height(46.dp)
            .clip(RoundedCornerShape(23.dp))
            .background(background)
            .border(if (enabled) 2.dp else 1.dp, borderColor, RoundedCornerShape(23.dp))
            .padding(horizontal = 22.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Text is bolder and brighter only when the label is selected or enabled.
        val fontWeight = if (!selected && !enabled) FontWeight.Medium else FontWeight.SemiBold
        Text(
            text = label,
            color = if (!selected && !enabled) ColorProvider.textSecondary else ColorProvider.textPrimary,
            fontSize = 16.sp,
            fontWeight = fontWeight,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * Draws the coloured status chip on the right side of a card. The label, fill and accent colour
 * are picked together per status. The accent is reused for the border at 45% alpha, for the icon
 * and for the text.
 */
@Composable
private fun DownloadStatusRow(item: Download) {
    val (label, background, accent) = when (item.status) {
        DownloadStatus.QUEUED -> Triple(
            stringResource(R.string.status_queued),
            Color(0x14FFFFFF),
            ColorProvider.textSecondary,
        )
        DownloadStatus.DOWNLOADING -> Triple(
            stringResource(R.string.status_downloading, (item.progress * 100).toInt()),
            Color(0x2922A3E8),
            ColorProvider.primary,
        )
        DownloadStatus.PAUSED -> Triple(
            if (item.error == "NETWORK") stringResource(R.string.status_waiting_network)
            else stringResource(R.string.status_paused),
            if (item.error == "NETWORK") Color(0x29FF4D4D) else Color(0x2922A3E8),
            if (item.error != "NETWORK") ColorProvider.primary else colorDanger,
        )
        DownloadStatus.READY -> Triple(
            stringResource(R.string.status_ready),
            Color(0x2934D399),
            colorSuccess,
        )
        DownloadStatus.FAILED -> Triple(
            stringResource(R.string.status_failed),
            Color(0x29FF4D4D),
            colorDanger,
        )
    }
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(background)
            .border(1.dp, accent.copy(alpha = 0.45f), RoundedCornerShape(8.dp))
            .padding(horizontal = 13.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only QUEUED and READY get a leading icon. The other statuses show text alone.
        when (item.status) {
            DownloadStatus.QUEUED -> Icon(
                imageVector = Icons.Rounded.Schedule,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = accent,
            )
            DownloadStatus.READY -> Icon(
                imageVector = Icons.Rounded.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = accent,
            )
            else -> Unit
        }
        Text(
            text = label,
            color = accent,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * Turns the stored error code into user text. Exact codes are checked first. Any code starting
 * with SERVER shows the part after the first ':' as a detail, so "SERVER:503" passes "503".
 * Without a colon the whole code is passed. Unknown codes get the generic message.
 */
private fun Context.errorReason(item: Download): String {
    val raw = item.error ?: return getString(R.string.status_paused)
    return when {
        raw == "NETWORK" -> getString(R.string.error_network)
        raw == "WIFI" -> getString(R.string.error_wifi)
        raw == "SPACE" -> getString(R.string.error_space)
        raw == "KEYSTORE" -> getString(R.string.error_keystore)
        raw.startsWith("SERVER") -> getString(
            R.string.error_server,
            raw.substringAfter(':', raw),
        )
        else -> getString(R.string.error_generic)
    }
}

/**
 * Formats whole seconds as hours and zero-padded minutes, as minutes alone, or as seconds. For
 * example, 3725 gives "1h 02m", 125 gives "2m" and 45 gives "45s". Leftover seconds are dropped
 * once the value is a minute or more.
 */
private fun formatDuration(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    return when {
        hours > 0 -> "${hours}h ${minutes.toString().padStart(2, '0')}m"
        minutes > 0 -> "${minutes}m"
        else -> "${seconds}s"
    }
}

/**
 * Movies keep their plain title. Episodes join the series title, an "S<season>:E<episode>" tag and
 * the title with " · ", dropping any null part. For example, series "X", season 2, episode 5 and
 * title "Y" give "X · S2:E5 · Y". The tag is left out unless both season and episode are set.
 */
private fun Download.buildDownloadTitle(): String {
    var name = this.title
    if (this.isEpisode) {
        val parts = listOf(
            seriesTitle,
            if (season != null && episode != null) "S$season:E$episode" else null,
            name,
        ).filterNotNull()
        name = parts.joinToString(" · ")
    }
    return name
}

/**
 * These status colours are private to this file. The warning colour is used only for the progress
 * fill of paused and failed items.
 */
private val colorSuccess = Color(0xFF34D399)
private val colorDanger = Color(0xFFFF4D4D)
private val colorWarning = Color(0xFFFF7A45)
/**
 * Both the selected and the visible index start at the first row.
 */
private const val DEFAULT_INDEX = 0
