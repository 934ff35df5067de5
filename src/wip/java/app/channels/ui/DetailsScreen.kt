package app.channels.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.text.format.Formatter
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.Download
import app.data.model.DownloadProgress
import app.data.model.DownloadState
import app.data.model.MovieDetails
import app.data.model.MovieMetadata
import app.data.model.PlaybackPosition
import app.data.model.RecordingRef as Recording
import app.channels.ui.DialogStep as FocusArea
import app.data.model.VodItem
import app.download.ui.DownloadDialog
import app.download.ui.HideCommandAction
import app.download.ui.DownloadReadyColor
import app.download.ui.downloadLabel
import app.images.scaledImageUrl
import app.player.ui.DetailsActionButton
import app.player.ui.MetaBadge
import app.player.ui.MetaSeparator
import app.player.ui.PersonCard
import app.player.ui.SectionTitle
import app.player.ui.SimilarTitleCard
import app.player.ui3.VodDetailViewModel
import app.player.ui.detailsTextStyle
import app.player.ui.formatBadge
import app.player.ui.formatPosition
import app.player.ui.formatRuntime
import app.player.ui.formatVoteCount
import app.player.ui.openTrailer
import app.player.ui.qualityTag
import app.ui.common.Banner
import app.ui.common.BannerSlot
import app.ui.common.ShimmerBar
import app.ui.common.ShimmerCircle
import app.ui.common.ShimmerLine
import app.ui.common.ShimmerPill
import app.ui.common.ShimmerRow
import app.ui.common.rememberShimmerBrush
import app.ui.common.remoteClickable
import app.ui.theme.AccentColor
import app.ui.theme.BackgroundColor
import app.ui.theme.BodyFontFamily
import app.ui.theme.BorderColor
import app.ui.theme.DisplayFontFamily
import app.ui.theme.SurfaceColor
import app.ui.theme.TextPrimaryColor
import app.ui.theme.TextSecondaryColor
import app.ui.theme.TitleColor
import coil.compose.SubcomposeAsyncImage

/**
 * Recordings screen: category chips, the recording list, key hints and the
 * popup, details, edit, delete and rename overlays.
 */
@Composable
internal fun RecordingsScreenContent(
    focusRequester: FocusRequester,
    recordings: List<Recording>,
    selectedRecording: Recording?,
    onBack: () -> Unit,
    viewModel: RecordingViewModel,
    resources: Resources,
    popupActions: List<RecordingAction>,
    onPlayRecording: (Long) -> Unit,
    focusArea: MutableState<FocusArea>,
    selectedIndex: MutableIntState,
    category: MutableState<RecordingCategory>,
    chipIndex: MutableIntState,
    popupIndex: MutableIntState,
    dialogButtonIndex: MutableIntState,
    toastMessage: MutableState<String?>,
    storageMenuIndex: MutableIntState,
    renameText: MutableState<String>,
    context: Context,
    storageInfo: State<StorageInfo>,
    loadedRecordings: State<List<Recording>?>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.radialGradient(listOf(Color(0xFF16131F), Color(0xFF0B0F19)), radius = 1500f))
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent { event ->
                HideCommandAction(
                    recordings, selectedRecording, onBack, viewModel, resources, popupActions,
                    focusArea, selectedIndex, category, chipIndex, popupIndex, dialogButtonIndex,
                    toastMessage, onPlayRecording, storageMenuIndex, renameText
                ).invoke(event) as Boolean
            }
    ) {
        Column(Modifier.fillMaxSize().padding(horizontal = 60.dp, vertical = 48.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RecordingsIcon()
                Text(
                    text = stringResource(2131689743),
                    color = TitleColor,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = BodyFontFamily
                )
                Row(
                    modifier = Modifier.padding(start = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    for (chip in RecordingCategory.entries) {
                        CategoryChip(
                            chip.labelRes,
                            chip == category.value,
                            focusArea.value == FocusArea.CHIPS && RecordingCategory.entries[chipIndex.intValue] == chip
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
                StorageIndicator(context, storageInfo.value)
            }
            Spacer(Modifier.height(30.dp))
            // A null list means the recordings have not loaded yet, which is different from a
            // loaded but empty list. Only the empty case shows the empty-category message.
            if (loadedRecordings.value == null) {
                // Still loading: placeholder rows
                val shimmer = rememberShimmerBrush()
                // The placeholder takes the same weight(1f) slot as the list, so the hints,
                // storage button and footer banner do not jump when loading ends.
                Column(
                    modifier = Modifier.weight(1f).padding(top = 34.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    repeat(4) {
                        ShimmerRow(shimmer)
                    }
                }
            } else if (recordings.isEmpty()) {
                EmptyRecordings(category.value, Modifier.weight(1f))
            } else {
                RecordingList(
                    recordings,
                    selectedIndex.intValue,
                    focusArea.value == FocusArea.LIST,
                    context,
                    Modifier.weight(1f)
                )
            }
            // The branch is keyed on the enum's declaration position, not its name, so reordering
            // or inserting RecordingCategory entries changes which categories show a banner.
            when (category.value.ordinal) {
                2 -> Banner(BannerSlot.RECORDINGS_SECOND, Modifier.padding(top = 14.dp), 90, false)
                3 -> Banner(BannerSlot.RECORDINGS_THIRD, Modifier.padding(top = 14.dp), 90, false)
                else -> {}
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The hints are chosen by FocusArea declaration position (0, 1 and 8), so
                // reordering or inserting FocusArea entries silently moves these hints to other
                // states. Every other state falls through to the single hint in the else branch.
                when (focusArea.value.ordinal) {
                    0 -> {
                        KeyHint("\u25c0 \u25b6", context.getString(2131689720))
                        KeyHint(context.getString(2131689711), stringResource(2131689743))
                    }
                    1 -> {
                        KeyHint("OK", context.getString(2131690055))
                        KeyHint("Up", context.getString(2131689721))
                        KeyHint(stringResource(2131691154), stringResource(2131691164))
                    }
                    8 -> {
                        KeyHint("OK", stringResource(2131689751))
                        KeyHint("Up", stringResource(2131689743))
                    }
                    else -> KeyHint(stringResource(2131691154), stringResource(2131689623))
                }
                Spacer(Modifier.weight(1f))
                StorageButton(focusArea.value == FocusArea.STORAGE)
            }
            Banner(BannerSlot.RECORDINGS_FOOTER, Modifier.padding(top = 16.dp), 100, false)
        }
        // Each overlay is stacked over the list and shown only for its own FocusArea. The ones
        // that use the selected recording also require it to be non-null.
        AnimatedVisibility(
            visible = focusArea.value == FocusArea.POPUP && selectedRecording != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            RecordingPopup(selectedRecording, popupActions, context, popupIndex.intValue)
        }
        AnimatedVisibility(
            visible = focusArea.value == FocusArea.DETAILS && selectedRecording != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            RecordingDetails(selectedRecording, context)
        }
        // The editor is shown for both EDIT_START and EDIT_END and receives the current area, so
        // one dialog serves both ends of the recording.
        AnimatedVisibility(
            visible = focusArea.value == FocusArea.EDIT_START || focusArea.value == FocusArea.EDIT_END,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            RecordingEditor(focusArea.value, selectedRecording, context, dialogButtonIndex.intValue)
        }
        AnimatedVisibility(
            visible = focusArea.value == FocusArea.CONFIRM_DELETE && selectedRecording != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            DeleteConfirmation(selectedRecording, dialogButtonIndex.intValue)
        }
        // Rename is added or removed directly rather than faded, and it also needs a selected
        // recording.
        if (focusArea.value == FocusArea.RENAME && selectedRecording != null) {
            RenameDialog(
                renameText.value,
                renameText.value,
                { renameText.value = it },
                {
                    // The rename is submitted and confirmed by a toast before focus moves back
                    // to the list.
                    viewModel.rename(selectedRecording, renameText.value)
                    toastMessage.value = resources.getString(2131689741)
                    focusArea.value = FocusArea.LIST
                },
                { focusArea.value = FocusArea.LIST }
            )
        }
        // The toast is read once into a local so the null check and the displayed text use the
        // same value.
        val toast = toastMessage.value
        if (toast != null) {
            ToastMessage(toast)
        }
    }
}

/**
 * Movie details: backdrop, title, metadata, action buttons, cast, crew and
 * similar titles, with a back button and a toast overlay.
 */
@Composable
internal fun DetailsScreenContent(
    backFocusRequester: FocusRequester,
    onBack: () -> Unit,
    detailsState: State<MovieDetails?>,
    metadataState: State<MovieMetadata?>,
    itemState: State<VodItem?>,
    viewModel: VodDetailViewModel,
    context: Context,
    onPlay: (Intent) -> Unit,
    resources: Resources,
    similarState: State<List<VodItem>>,
    similarFocusIndex: MutableState<Int>,
    onOpenTitle: (VodItem) -> Unit,
    playFocusRequester: FocusRequester,
    positionState: State<PlaybackPosition?>,
    toastState: MutableState<String?>,
    downloadRequested: State<Boolean>,
    downloadState: State<Download?>,
    downloadDialogVisible: MutableState<Boolean>,
    downloadPercent: State<Int>,
    downloadProgress: State<DownloadProgress?>
) {
    Box(Modifier.fillMaxSize().background(BackgroundColor)) {
        // The backdrop falls back in order: details backdrop, metadata backdrop, details poster,
        // metadata poster, then item cover. Whatever is chosen is requested at 1280 wide.
        val backdropUrl = scaledImageUrl(
            1280,
            detailsState.value?.backdropUrl
                ?: metadataState.value?.backdropUrl
                ?: detailsState.value?.posterUrl
                ?: metadataState.value?.posterUrl
                ?: itemState.value?.coverUrl
        )
        // Nothing is drawn when there is no usable URL, and loading and error states are empty, so
        // a missing image leaves only the plain background under the gradients.
        if (backdropUrl != null && !backdropUrl.isBlank()) {
            SubcomposeAsyncImage(
                model = backdropUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                loading = {},
                error = {},
                contentScale = ContentScale.Crop
            )
        }
        // Darken the backdrop towards the left and the bottom so the text stays readable
        Box(
            Modifier.fillMaxSize().background(
                Brush.horizontalGradient(
                    0f to BackgroundColor,
                    0.14f to Color(0xE60B0F19),
                    0.58f to Color(0x330B0F19)
                )
            )
        )
        // This second gradient stays clear for the top 14% and is fully opaque from 62% down, so
        // the scrolled content below the 300 dp spacer sits on a solid background.
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0.14f to Color.Transparent,
                    0.34f to Color(0x800B0F19),
                    0.62f to BackgroundColor
                )
            )
        )
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 70.dp, end = 70.dp, bottom = 48.dp)
        ) {
            // The 300 dp top gap keeps the title below the visible part of the backdrop and below
            // the back button.
            Spacer(Modifier.height(300.dp))
            // The item, not the details or metadata, decides whether the page has loaded. The
            // skeleton returns early from the Column, so no title, buttons, cast, similar titles
            // or banners are shown until it arrives.
            if (itemState.value == null) {
                // Not loaded yet: skeleton placeholders
                val shimmer = rememberShimmerBrush()
                ShimmerBar(shimmer, width = 700)
                Spacer(Modifier.height(26.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    ShimmerPill(shimmer, 190)
                    ShimmerPill(shimmer, 150)
                    ShimmerPill(shimmer, 60)
                }
                Spacer(Modifier.height(34.dp))
                ShimmerLine(110, shimmer, 20)
                Spacer(Modifier.height(16.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(22.dp)) {
                    repeat(9) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            ShimmerCircle(104, shimmer)
                            ShimmerLine(90, shimmer, 12)
                        }
                    }
                }
                return@Column
            }
            Text(
                text = detailsState.value?.title ?: itemState.value?.name ?: "",
                modifier = Modifier.widthIn(max = 1100.dp),
                color = TextPrimaryColor,
                fontSize = 58.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = DisplayFontFamily,
                lineHeight = 62.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = detailsTextStyle()
            )
            Row(
                modifier = Modifier.padding(top = 16.dp).widthIn(max = 1240.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The details rating is preferred over the metadata IMDb rating. The separator
                // after it is added only when a rating exists, so no separator is left dangling.
                val rating = detailsState.value?.ratingText ?: metadataState.value?.imdbRating
                if (rating != null) {
                    Icon(Icons.Filled.Star, null, Modifier.size(20.dp), tint = AccentColor)
                    Text(
                        text = rating + " IMDb",
                        color = AccentColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = BodyFontFamily,
                        style = detailsTextStyle()
                    )
                    // A vote count of zero or less is treated as missing rather than shown as "0".
                    val votes = detailsState.value?.voteCount?.takeIf { it > 0L }
                    if (votes != null) {
                        Text(
                            text = formatVoteCount(votes),
                            color = Color(0xFFB6BBC4),
                            fontSize = 16.sp,
                            fontFamily = BodyFontFamily,
                            style = detailsTextStyle()
                        )
                    }
                    MetaSeparator()
                }
                // The year from details is numeric and is converted to text. The metadata year is
                // already text.
                val year = detailsState.value?.year?.toString() ?: metadataState.value?.year
                if (year != null) {
                    Text(
                        text = year,
                        color = TextPrimaryColor,
                        fontSize = 18.sp,
                        fontFamily = BodyFontFamily,
                        style = detailsTextStyle()
                    )
                    MetaSeparator()
                }
                // A runtime of zero or less is hidden, whichever source supplied it.
                val runtime = (detailsState.value?.runtime ?: metadataState.value?.runtime)?.takeIf { it > 0L }
                if (runtime != null) {
                    Text(
                        text = formatRuntime(runtime),
                        color = TextPrimaryColor,
                        fontSize = 18.sp,
                        fontFamily = BodyFontFamily,
                        style = detailsTextStyle()
                    )
                    MetaSeparator()
                }
                // An empty genre list from details falls back to the metadata genre string. For
                // example, ["Drama", "Crime"] becomes "Drama, Crime".
                val genres = detailsState.value?.genres?.takeIf { it.isNotEmpty() }?.joinToString(", ")
                    ?: metadataState.value?.genre
                if (genres != null) {
                    Text(
                        text = genres,
                        modifier = Modifier.weight(1f, fill = false),
                        color = TextPrimaryColor,
                        fontSize = 18.sp,
                        fontFamily = BodyFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = detailsTextStyle()
                    )
                }
                // The quality tag is derived from the item name, not from metadata.
                val name = itemState.value?.name
                if (name != null) {
                    val quality = qualityTag(name)
                    if (quality != null) {
                        MetaBadge(quality)
                    }
                }
                val badge = formatBadge(itemState.value?.extension)
                if (badge != null) {
                    MetaBadge(badge)
                }
            }
            // The notice is shown only when the device reports no UHD support and the item name
            // carries the "4K" tag.
            if (!viewModel.isUhdSupported()) {
                val quality = itemState.value?.name?.let { qualityTag(it) }
                if (quality == "4K") {
                    Text(
                        text = stringResource(2131690322),
                        modifier = Modifier.padding(top = 12.dp).widthIn(max = 900.dp),
                        color = AccentColor,
                        fontSize = 16.sp,
                        fontFamily = BodyFontFamily,
                        maxLines = 2,
                        style = detailsTextStyle()
                    )
                }
            }
            val overview = detailsState.value?.overview ?: metadataState.value?.plot
            if (overview != null) {
                Text(
                    text = overview,
                    modifier = Modifier.padding(top = 16.dp).widthIn(max = 900.dp),
                    color = Color(0xFFE7E9ED),
                    fontSize = 18.sp,
                    fontFamily = BodyFontFamily,
                    lineHeight = 27.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = detailsTextStyle()
                )
            }
            val director = detailsState.value?.directors?.firstOrNull()
            // Credits join the first director and the first country with a middle dot, for example
            // "Director · Country". Either part may be absent. When both are absent the string is
            // empty and the line is skipped.
            val credits = listOfNotNull(director, detailsState.value?.countries?.firstOrNull())
                .joinToString(" \u00b7 ")
            if (!credits.isBlank()) {
                Text(
                    text = credits,
                    modifier = Modifier.padding(top = 10.dp),
                    color = Color(0xFFB6BBC4),
                    fontSize = 15.sp,
                    fontFamily = BodyFontFamily,
                    maxLines = 1,
                    style = detailsTextStyle()
                )
            }
            Row(
                modifier = Modifier.padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val position = positionState.value
                // The primary button resumes when a saved position exists, for example "Resume · "
                // followed by the formatted position. It always calls play with resume = true,
                // which covers a fresh start when no position is saved.
                val playLabel = if (position != null) {
                    "Resume \u00b7 ".concat(formatPosition(position.positionMs))
                } else {
                    stringResource(2131691170)
                }
                DetailsActionButton(
                    playLabel,
                    Icons.Filled.PlayArrow,
                    true,
                    modifier = Modifier
                        .focusRequester(playFocusRequester)
                        .focusProperties { up = backFocusRequester },
                    onClick = { viewModel.play(resume = true, onPlay) }
                )
                // Restart appears only alongside a resume label and plays from the beginning.
                if (position != null) {
                    DetailsActionButton(
                        stringResource(2131690612),
                        Icons.Filled.Replay,
                        false,
                        onClick = { viewModel.play(resume = false, onPlay) }
                    )
                }
                val trailerUrl = metadataState.value?.trailerUrl
                if (trailerUrl != null) {
                    DetailsActionButton(
                        stringResource(2131690324),
                        Icons.Filled.Movie,
                        false,
                        onClick = { openTrailer(context, trailerUrl, resources, toastState) }
                    )
                }
                // The download button appears once a download has been requested, even before a
                // Download record exists.
                if (downloadRequested.value || downloadState.value != null) {
                    val download = downloadState.value
                    val label = downloadLabel(download)
                    val ready = download?.state == DownloadState.READY
                    DetailsActionButton(
                        label,
                        if (ready) Icons.Filled.DownloadDone else Icons.Filled.Download,
                        false,
                        color = if (download?.state == DownloadState.READY) DownloadReadyColor else TextPrimaryColor,
                        onClick = {
                            viewModel.onDownloadClicked(download, resources, toastState, downloadDialogVisible)
                        }
                    )
                }
                val favoriteLabel = if (itemState.value?.isFavorite == true) {
                    stringResource(2131691163)
                } else {
                    stringResource(2131691162)
                }
                DetailsActionButton(
                    favoriteLabel,
                    if (itemState.value?.isFavorite == true) Icons.Filled.Star else Icons.Filled.StarBorder,
                    false,
                    color = if (itemState.value?.isFavorite == true) AccentColor else TextPrimaryColor,
                    onClick = viewModel::toggleFavorite
                )
            }
            // The progress line is shown only in that gap, while requested but without a record. A
            // missing total size is formatted as zero bytes.
            if (downloadRequested.value && downloadState.value == null) {
                val percent = downloadPercent.value
                val progress = downloadProgress.value
                Text(
                    text = stringResource(
                        2131689699,
                        percent,
                        Formatter.formatShortFileSize(context, progress?.totalBytes ?: 0L)
                    ),
                    modifier = Modifier.padding(top = 14.dp),
                    color = TextSecondaryColor,
                    fontSize = 14.sp,
                    fontFamily = BodyFontFamily,
                    style = detailsTextStyle()
                )
            }
            // Each dialog action hides the dialog before starting playback or deletion.
            if (downloadDialogVisible.value) {
                val dialogTitle = detailsState.value?.title ?: itemState.value?.name ?: ""
                DownloadDialog(
                    dialogTitle,
                    {
                        downloadDialogVisible.value = false
                        viewModel.playDownload(onPlay)
                    },
                    {
                        downloadDialogVisible.value = false
                        viewModel.deleteDownload(resources, toastState)
                    },
                    { downloadDialogVisible.value = false }
                )
            }
            val cast = detailsState.value?.cast ?: emptyList()
            if (!cast.isEmpty()) {
                SectionTitle(stringResource(2131691156), 30)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(22.dp)) {
                    items(cast) { person -> PersonCard(person) }
                }
            }
            // Director and writer credits are copied with a fixed role label so one PersonCard row
            // can show both kinds. Directors come first.
            val directorCredits = (detailsState.value?.directorCredits ?: emptyList())
                .map { it.copy(role = stringResource(2131691160)) }
            val writerCredits = (detailsState.value?.writerCredits ?: emptyList())
                .map { it.copy(role = stringResource(2131691185)) }
            val crew = directorCredits + writerCredits
            if (!crew.isEmpty()) {
                SectionTitle(stringResource(2131690311), 26)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(22.dp)) {
                    items(crew) { person -> PersonCard(person) }
                }
            }
            if (!similarState.value.isEmpty()) {
                SectionTitle(stringResource(2131691166), 26)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    items(similarState.value) { title ->
                        SimilarTitleCard(title, viewModel, similarFocusIndex, onOpenTitle)
                    }
                }
            }
            Banner(BannerSlot.DETAILS_PRIMARY, Modifier.padding(top = 40.dp), 150)
            Banner(BannerSlot.DETAILS_SECONDARY, Modifier.padding(top = 16.dp), 120)
        }
        // The focus flag only drives the back button's background and border styling.
        val backFocused = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .padding(start = 56.dp, top = 40.dp)
                .size(58.dp)
                .clip(CircleShape)
                .focusRequester(backFocusRequester)
                .focusProperties { down = playFocusRequester }
                .onFocusChanged { backFocused.value = it.isFocused }
                .background(if (backFocused.value) Color(0x33FFFFFF) else Color(0x99131A28))
                .border(
                    if (backFocused.value) 2.dp else 1.dp,
                    if (backFocused.value) AccentColor else Color(0x1FFFFFFF),
                    CircleShape
                )
                .remoteClickable(onBack, false),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(2131691154),
                Modifier.size(30.dp),
                tint = TextPrimaryColor
            )
        }
        // The toast is drawn last, so it sits above the scrolled content and the back button.
        val toast = toastState.value
        if (toast != null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                Box(
                    Modifier
                        .padding(bottom = 100.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(SurfaceColor)
                        .border(1.dp, BorderColor, RoundedCornerShape(14.dp))
                        .padding(horizontal = 26.dp, vertical = 16.dp)
                ) {
                    Text(
                        text = toast,
                        color = TextPrimaryColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = BodyFontFamily
                    )
                }
            }
        }
    }
}
