/*
 * Renders the downloads screen in Jetpack Compose: a header with back and clear actions, a
 * filtered list of download rows, and confirmation dialogs for removing one download or clearing
 * all of them. renderDownloadScreen collects the view model's state flows, filters the list with a
 * remembered filter and passes each entry to renderDownloadItem. Each row is a thumbnail, title
 * lines, a detail line and a progress bar, and it ends with renderStatusBadge. Tapping a row
 * passes its uid to the caller. A long press stores the row in pendingDelete, and the delete
 * dialog appears on the next composition. The download status drives most visual choices, and the
 * when in renderStatusBadge has no else branch, so any new DownloadStatus value needs its own
 * entry there.
 */
package app.ui2

import android.text.format.Formatter
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.model.Download
import app.data.model.DownloadStatus
import app.download.ui.DownloadPlayerViewModel
import app.download.ui.formatBytesPerSec
import app.download.ui.getErrorReason
import coil.compose.SubcomposeAsyncImage
import com.telvivik.player.data.download.DownloadSettings

/**
 * AccentBlue marks active states: the DOWNLOADING and PAUSED badges, the ring around the
 * downloading thumbnail icon, and the fill of a running progress bar.
 */
val AccentBlue = Color(0xFF22A3E8)

val SuccessGreen = Color(0xFF34D399)

val ErrorRed = Color(0xFFFF4D4D)

/**
 * In this file, WarningOrange is used only as the progress bar fill for PAUSED and FAILED rows.
 */
val WarningOrange = Color(0xFFFF7A45)

val MutedGray = Color(0xFF71757F)

val SecondaryText = Color(0xFFAEB3BE)

/**
 * Picks a label, a background and a text colour from the status, then draws a pill whose border
 * reuses the text colour at 45% alpha, so the border always matches the label.
 */
@Composable
fun renderStatusBadge(download: Download) {
    // label, background, foreground
    val (label, background, foreground) = when (download.status) {
        DownloadStatus.QUEUED -> Triple(stringResource(2131689697), Color(0x14FFFFFF), SecondaryText)
        // Progress is a fraction that is scaled to a percentage and truncated, so 0.427 shows "42
        // %" and 0.999 shows "99 %".
        DownloadStatus.DOWNLOADING -> Triple("${(download.progress * 100).toInt()} %", Color(0x2922A3E8), AccentBlue)
        DownloadStatus.PAUSED -> Triple(stringResource(2131689673), Color(0x2922A3E8), AccentBlue)
        DownloadStatus.READY -> Triple("\u2713 " + stringResource(2131689698), Color(0x2934D399), SuccessGreen)
        DownloadStatus.FAILED -> Triple(stringResource(2131689674), Color(0x29FF4D4D), ErrorRed)
    }
    // The clip comes before the background so the fill stays inside the rounded corners, and the
    // border uses the same shape so the two line up.
    Box(
        modifier = Modifier
            .height(24.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(background)
            .border(1.dp, foreground.copy(alpha = 0.45f), RoundedCornerShape(7.dp))
            .padding(horizontal = 9.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = foreground, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderDownloadItem(download: Download, onClick: () -> Unit, onRetry: () -> Unit) {
    val context = LocalContext.current
    val status = download.status
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0x0BFFFFFF))
            .border(1.dp, Color(0x17FFFFFF), RoundedCornerShape(14.dp))
            .combinedClickable(onLongClick = onRetry, onClick = onClick)
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(104.dp)
                .height(60.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color(0xFF141821)),
            contentAlignment = Alignment.Center,
        ) {
            // A null or blank subtitle skips the image and leaves only the dark box. The loading
            // and error slots are empty boxes, so a failed load looks the same as having no image.
            val subtitle = download.subtitle?.takeIf { it.isNotBlank() }
            if (subtitle != null) {
                SubcomposeAsyncImage(
                    model = subtitle,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    loading = { Box(Modifier.fillMaxSize()) },
                    error = { Box(Modifier.fillMaxSize()) },
                    contentScale = ContentScale.Crop,
                )
            }
            // The status icon is declared after the image in the same Box, so it is drawn on top
            // of the thumbnail. Statuses other than DOWNLOADING and READY get no overlay.
            when (status) {
                DownloadStatus.DOWNLOADING -> {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(Color(0xD9131A28))
                            .border(2.dp, AccentBlue, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.Download, null, Modifier.size(14.dp), tint = AccentBlue)
                    }
                }

                DownloadStatus.READY -> {
                    Box(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(Color(0xEB22A3E8)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.Check, null, Modifier.size(16.dp), tint = Color(0xFF0B0F19))
                    }
                }

                else -> {}
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            // For an episode with season 2, episode 5 and title "Pilot", this gives "S2:E5 ·
            // Pilot". If either number is null, only the title remains. Non-episodes get no second
            // line.
            val episodeInfo: String? = if (download.isEpisode) {
                val season = download.season
                val episode = download.episode
                val seasonEpisode = if (season != null && episode != null) "S$season:E$episode" else null
                listOfNotNull(seasonEpisode, download.title).joinToString(" \u00b7 ")
            } else {
                null
            }
            // Episodes are headed by the series title when it is non-blank and otherwise fall back
            // to the episode's own title, which then appears on both lines.
            val name = if (download.isEpisode) {
                download.seriesTitle?.takeIf { it.isNotBlank() } ?: download.title
            } else {
                download.title
            }
            Text(
                name,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (episodeInfo != null) {
                Text(
                    episodeInfo,
                    modifier = Modifier.padding(top = 2.dp),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The detail line starts with a type label chosen by isEpisode. A speed and the
            // status-specific parts are then appended, and everything is joined with " · " into a
            // single ellipsized line.
            val details = mutableListOf(context.getString(if (download.isEpisode) 2131689645 else 2131689675))
            val bytesPerSec = download.bytesPerSec
            // A zero or negative speed is left out rather than shown as a rate.
            if (bytesPerSec > 0L) {
                details.add(formatBytesPerSec(bytesPerSec))
            }
            when (status) {
                // A queued download whose container equals "WIFI" gets a different string resource
                // than any other container.
                DownloadStatus.QUEUED -> details.add(context.getString(if (download.container == "WIFI") 2131689651 else 2131689697))

                DownloadStatus.DOWNLOADING -> {
                    val totalBytes = download.sizeBytes
                    // An unknown size (zero or less) drops the done/total fragment instead of
                    // showing a meaningless total.
                    if (totalBytes > 0L) {
                        details.add(
                            context.getString(
                                2131689679,
                                Formatter.formatShortFileSize(context, download.bytesDone),
                                Formatter.formatShortFileSize(context, totalBytes),
                            )
                        )
                    }
                    val etaSec = download.etaSec
                    if (etaSec != null) {
                        // The ETA rounds up to whole minutes: 61 s becomes (61 + 59) / 60 = 2, and
                        // 60 s becomes 1. Zero seconds gives 0, which coerceAtLeast raises to 1,
                        // so the text never shows zero minutes.
                        val minutes = ((etaSec.toLong() + 59) / 60).toInt()
                        details.add(context.getString(2131689701, minutes.coerceAtLeast(1)))
                    }
                }

                // PAUSED and FAILED rows both show the text from getErrorReason for this download.
                DownloadStatus.PAUSED -> details.add(getErrorReason(context, download))

                DownloadStatus.READY -> {
                    val totalBytes = download.sizeBytes
                    if (totalBytes > 0L) {
                        details.add(Formatter.formatShortFileSize(context, totalBytes))
                    }
                    // Current epoch seconds and the expiry time go to daysUntilExpiry. A null
                    // result adds no expiry text at all.
                    val daysLeft = DownloadSettings.daysUntilExpiry(System.currentTimeMillis() / 1000, download.expiresAtSec)
                    if (daysLeft != null) {
                        val days = daysLeft.toInt()
                        // Zero or negative days selects a string without a count; a positive count
                        // is passed as the format argument.
                        details.add(if (days <= 0) context.getString(2131689653) else context.getString(2131689652, days))
                    }
                }

                DownloadStatus.FAILED -> details.add(getErrorReason(context, download))
            }
            Text(
                details.joinToString(" \u00b7 "),
                modifier = Modifier.padding(top = 3.dp),
                color = SecondaryText,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The bar appears for every status except READY. The track is full width, and the
            // inner box fills the fraction given by progress.
            if (status != DownloadStatus.READY) {
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color(0x1FFFFFFF)),
                ) {
                    // Running and queued downloads fill in AccentBlue, while paused or failed ones
                    // switch to WarningOrange so a stalled bar stands out.
                    Box(
                        Modifier
                            .fillMaxWidth(download.progress)
                            .fillMaxHeight()
                            .background(if (status != DownloadStatus.PAUSED && status != DownloadStatus.FAILED) AccentBlue else WarningOrange)
                    )
                }
            }
        }
        // The badge comes after the weighted column, which takes all remaining width, so the badge
        // stays at the row's end even with long titles.
        renderStatusBadge(download)
    }
}

/**
 * Observes the view model's downloads and storage usage as state, shows the list, and drives two
 * dialogs through local state. onClick receives the tapped download's uid.
 */
@Composable
fun renderDownloadScreen(onBack: () -> Unit, onClick: (String) -> Unit, viewModel: DownloadPlayerViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val downloads by viewModel.downloads.collectAsState()
    val storageUsage by viewModel.storageUsage.collectAsState()
    val settings by viewModel.settings.collectAsState()
    val queue by viewModel.queue.collectAsState()
    // These flags live only in the composition: filter starts at ALL, and the dialogs open when
    // showClearDialog is true or pendingDelete is non-null.
    var filter by remember { mutableStateOf(DownloadFilter.ALL) }
    var showClearDialog by remember { mutableStateOf(false) }
    var pendingDelete by remember { mutableStateOf<Download?>(null) }
    // Keyed on both downloads and filter, so the list is refiltered only when one of them changes.
    // A null downloads value is treated as an empty list.
    val filtered = remember(downloads, filter) {
        (downloads ?: emptyList()).filter {
            when (filter) {
                DownloadFilter.ALL -> true
                // DOWNLOADING here means "not yet ready", so queued, paused and failed entries all
                // fall under this filter.
                DownloadFilter.DOWNLOADING -> it.status != DownloadStatus.READY
                DownloadFilter.DOWNLOADED -> it.status == DownloadStatus.READY
                DownloadFilter.MOVIES -> !it.isEpisode
                DownloadFilter.SERIES -> it.isEpisode
            }
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                stringResource(2131689702),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The clear button appears only when downloads is non-null and has at least one entry,
            // whatever the current filter shows.
            if (!downloads.isNullOrEmpty()) {
                TextButton(onClick = { showClearDialog = true }) {
                    Icon(Icons.Filled.Delete, contentDescription = null)
                }
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each row forwards its uid on tap, and on long press marks itself as pending
            // deletion.
            items(filtered) { download ->
                renderDownloadItem(
                    download,
                    onClick = { onClick(download.uid) },
                    onRetry = { pendingDelete = download },
                )
            }
        }
    }
    // The local copy lets Kotlin smart-cast the nullable state, and the dialog lambdas capture
    // this exact download even if pendingDelete changes later.
    val toDelete = pendingDelete
    if (toDelete != null) {
        // Dismissing or cancelling just clears pendingDelete. Confirming calls viewModel.delete
        // first and then clears it, which closes the dialog.
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.delete(toDelete)
                    pendingDelete = null
                }) {
                    Text("Delete")
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(toDelete.title) },
            text = { Text("This download will be removed from the device.") },
        )
    }
    // Confirming calls viewModel.syncDownloads and closes the dialog. The body shows storageUsage
    // formatted as a short file size.
    if (showClearDialog) {
        AlertDialog(
            onDismissRequest = { showClearDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.syncDownloads()
                    showClearDialog = false
                }) {
                    Text("Clear")
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("Clear all downloads?") },
            text = { Text(Formatter.formatShortFileSize(context, storageUsage)) },
        )
    }
}
