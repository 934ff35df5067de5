/*
 * Draws the home screen of a TV-style app: a clock and weather header, a row of round shortcut
 * buttons (announcements, catch-up, downloads), one large card per section with a renew button
 * under each, and a footer banner. HomeScreen puts these pieces together and owns all focus and
 * dialog state. Each button keeps its own focused flag, set by onFocusChanged and read back into
 * focusHighlight and colors. A renew click on any card either opens RenewDialog in place, when
 * renew data is present, or is passed up to the caller. Closing the dialog sends focus back to a
 * card or to the button row.
 */
package app.home

import app.data.model.ActionConfig as AccountState
import app.announcement.HomeAnnouncementSummary
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvivik.player.data.catchup.CatchupSummary
import com.telvivik.player.data.config.RenewConfig
import com.telvivik.player.data.renew.ExpiringRenewItem as RenewInfo
import app.ui.icons.AppIcons
import app.ui.focus.tvClickable as focusClickable
import modifiers.focusHighlight
import app.ui2.RenewUi.RenewDialog
import frame.ScreenFrame as ScreenBackground
import app.ui.icons.IconLibrary
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import app.ui2.ComposableLabels
import app.ui.icons.SyncIcon

/** Spacing between the home screen rows. */
val ItemSpacing = 22.dp

/**
 * Shortcut to announcements, with a corner badge over the bell icon that shows how much is new.
 */
@Composable
fun AnnouncementsButton(summary: HomeAnnouncementSummary, onClick: () -> Unit) {
    // Updated by onFocusChanged just below and fed to focusHighlight, so the circular highlight
    // follows focus on this row.
    var isFocused by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusHighlight(isFocused, CircleShape, Color.Transparent, AppColors.focusBorder, null, Color.Transparent, false)
            .focusClickable(onClick, false)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val count = summary.unreadCount
        val hasNew = summary.hasUpcomingPpv
        // TopEnd alignment places whichever badge is drawn on the top-right corner of the 56dp
        // icon circle.
        Box(contentAlignment = Alignment.TopEnd) {
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .background(AppColors.surface)
                    .border(1.dp, AppColors.outline, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(AppIcons.Notifications, null, Modifier.size(26.dp), AppColors.accent)
            }
            // The unread count wins over the upcoming flag: with 3 unread the badge reads "3", and
            // with 12 it reads "9+" so the text fits the 22dp circle. Only when the count is 0 or
            // less and hasUpcomingPpv is true does the plain 14dp dot appear instead.
            if (count > 0) {
                Box(
                    modifier = Modifier
                        .size(22.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFFF4D4D))
                        .border(2.dp, AppColors.background, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (count > 9) "9+" else count.toString(),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.regular,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            } else if (hasNew) {
                Box(
                    Modifier
                        .size(14.dp)
                        .clip(CircleShape)
                        .background(AppColors.accent)
                        .border(2.dp, AppColors.background, CircleShape)
                )
            }
        }
        Column {
            Text(
                text = stringResource(2131689996),
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.display,
                softWrap = false,
                maxLines = 1
            )
            // The fixed 220dp width plus ellipsis keeps a long subtitle from widening the row and
            // pushing the other shortcut buttons aside.
            Text(
                text = summary.subtitle,
                modifier = Modifier.width(220.dp),
                color = if (count <= 0 && !hasNew) AppColors.textSecondary else AppColors.accent,
                fontSize = 13.sp,
                fontFamily = AppFonts.regular,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}

/**
 * Shortcut to catch-up; its summary may be null, for example before catch-up data has been loaded.
 */
@Composable
fun CatchupButton(summary: CatchupSummary?, onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusHighlight(isFocused, CircleShape, Color.Transparent, AppColors.focusBorder, null, Color.Transparent, false)
            .focusClickable(onClick, false)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(AppColors.surface)
                .border(1.dp, AppColors.outline, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(AppIcons.Replay, null, Modifier.size(26.dp), AppColors.accent)
        }
        Column {
            Text(
                text = stringResource(2131689597),
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.display
            )
            // The plural line is used only when a summary exists and covers at least one channel.
            // maxDays is passed both as the quantity that picks the plural form and as the format
            // argument, so maxDays = 7 yields the form for 7 with 7 filled in. A null summary or a
            // channelCount of 0 falls back to the single fixed string.
            val message = if (summary != null && summary.channelCount > 0) {
                pluralStringResource(2131623942, summary.maxDays, summary.maxDays)
            } else {
                stringResource(2131689570)
            }
            Text(
                text = message,
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                fontFamily = AppFonts.regular
            )
        }
    }
}

/**
 * Top header: the clock on the left and, when a temperature is known, a weather block after it.
 */
@Composable
fun HomeHeader(uiState: HomeUiState) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Bottom alignment together with the 4dp bottom padding on the AM/PM text lines the
        // smaller suffix up near the foot of the large clock digits.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = uiState.clock,
                color = AppColors.textPrimary,
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.regular,
                softWrap = false,
                maxLines = 1
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = uiState.ampm,
                modifier = Modifier.padding(bottom = 4.dp),
                color = AppColors.textSecondary,
                fontSize = 18.sp,
                fontFamily = AppFonts.regular,
                softWrap = false,
                maxLines = 1
            )
        }
        // The whole weather block, including its divider, depends on temp alone; city and humidity
        // are each dropped on their own when blank, so an empty Column is possible while the icon
        // and temperature still show.
        if (!uiState.temp.isBlank()) {
            // A 1dp-wide, 44dp-tall box that serves as a vertical divider between the clock and
            // the weather.
            Box(
                Modifier
                    .height(44.dp)
                    .width(1.dp)
                    .background(AppColors.outline)
            )
            Column {
                if (!uiState.city.isBlank()) {
                    Text(
                        text = uiState.city,
                        color = AppColors.textPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.display,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                if (!uiState.humidity.isBlank()) {
                    Text(
                        text = uiState.humidity,
                        color = AppColors.textSecondary,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.regular,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
            Icon(AppIcons.Calendar, null, Modifier.size(40.dp), AppColors.accent)
            Text(
                text = uiState.temp,
                color = AppColors.textPrimary,
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.regular,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}

/**
 * Shortcut to downloads; its subtitle and the count pill both come from the ready and active
 * counts.
 */
@Composable
fun DownloadsButton(summary: HomeDownloadSummary, onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusHighlight(isFocused, CircleShape, Color.Transparent, AppColors.focusBorder, null, Color.Transparent, false)
            .focusClickable(onClick, false)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(AppColors.surface)
                .border(1.dp, AppColors.outline, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(SyncIcon.imageVector, null, Modifier.size(26.dp), AppColors.accent)
        }
        // The local name "queued" holds summary.ready; the branches below test it, and the format
        // call reads summary.ready again, which gives the same value.
        val queued = summary.ready
        val active = summary.active
        Column {
            Text(
                text = stringResource(2131689702),
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.display
            )
            // Picked in order: any ready items give the two-number text (active, ready); otherwise
            // any active items give the one-number text; otherwise the idle text. For example
            // ready = 2, active = 1 uses the first string with 1 and 2; ready = 0, active = 3 uses
            // the second with 3.
            val message = if (queued > 0) {
                stringResource(2131689665, active, summary.ready)
            } else if (active > 0) {
                stringResource(2131689667, active)
            } else {
                stringResource(2131689666)
            }
            Text(
                text = message,
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                fontFamily = AppFonts.regular
            )
        }
        // The pill shows only the active count and depends only on active, so ready = 2, active =
        // 0 shows the two-number subtitle with no pill.
        if (active > 0) {
            Box(
                modifier = Modifier
                    .height(22.dp)
                    .clip(RoundedCornerShape(11.dp))
                    .background(AppColors.accent)
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = active.toString(),
                    color = AppColors.onAccent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.regular
                )
            }
        }
    }
}

/**
 * Root of the home screen. Focus requesters and dialog flags are held in remember, so they survive
 * recomposition and keep pointing at the same nodes. The selected section card gets the initial
 * focus, and the renew dialog is layered over the content when it is open.
 */
@Composable
fun HomeScreen(
    uiState: HomeUiState,
    account: AccountState?,
    onAccountClick: () -> Unit,
    focusRequester: FocusRequester,
    onSectionSelected: (SectionType) -> Unit,
    onSectionFocused: (SectionType) -> Unit,
    onLiveClick: () -> Unit,
    onMoviesClick: () -> Unit,
    onSeriesClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onCatchupClick: () -> Unit,
    catchup: CatchupSummary?,
    onAnnouncementsClick: () -> Unit,
    onDownloadsClick: () -> Unit,
    isLoading: Boolean,
    downloads: HomeDownloadSummary,
    announcements: HomeAnnouncementSummary,
    section: SectionType,
    renewInfo: RenewInfo?,
    config: RenewConfig,
    onGroupSelected: (SectionType) -> Unit,
    onRenewConfirm: (RenewInfo) -> Unit,
    onRenewClick: () -> Unit
) {
    // Attached to the shortcut button row. SectionCard uses it as the target for pressing up, and
    // it receives focus when the renew dialog is dismissed.
    val contentFocusRequester = remember { FocusRequester() }
    var showRenewDialog by remember { mutableStateOf(false) }
    // Focus target queued while the dialog closes; the effect below consumes it and sets it back
    // to null.
    var pendingFocus by remember { mutableStateOf<FocusRequester?>(null) }
    // Only the card whose type equals section carries this requester, so it always refers to the
    // selected card.
    val sectionFocusRequester = remember { FocusRequester() }
    val announcementsFocusRequester = remember { FocusRequester() }
    val catchupFocusRequester = remember { FocusRequester() }

    ScreenBackground(null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(ItemSpacing),
            verticalArrangement = Arrangement.spacedBy(ItemSpacing)
        ) {
            HomeHeader(uiState)
            Row(
                modifier = Modifier.focusRequester(contentFocusRequester),
                horizontalArrangement = Arrangement.spacedBy(ItemSpacing)
            ) {
                Box(Modifier.focusRequester(announcementsFocusRequester)) {
                    AnnouncementsButton(announcements, onAnnouncementsClick)
                }
                Box(Modifier.focusRequester(catchupFocusRequester)) {
                    CatchupButton(catchup, onCatchupClick)
                }
                DownloadsButton(downloads, onDownloadsClick)
            }
            // One card per section (live, movies, series); the selected one takes the focus.
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(ItemSpacing)) { SectionType.values().forEach { type ->
            SectionCard(
                section = type,
                title = when (type) { SectionType.LIVE -> uiState.channelCount; SectionType.MOVIES -> uiState.movieCount; else -> uiState.seriesCount },
                subtitle = uiState.lastUpdate,
                isLoading = isLoading,
                focusRequester = if (type == section) sectionFocusRequester else null,
                neighborFocusRequester = contentFocusRequester,
                onClick = { onSectionSelected(type) },
                onRenewClick = {
                    if (renewInfo != null) showRenewDialog = true else onRenewClick()
                }
            )
            } }
            // The home's ad banner: the list item ComposableLabels.Footer (a spacer, then the banner).
            @Suppress("UNCHECKED_CAST")
            LazyColumn { item(content = ComposableLabels.Footer as @Composable LazyItemScope.() -> Unit) }
        }
    }

    // Both conditions are checked: if renewInfo becomes null while the flag is still true, the
    // dialog disappears without the flag being reset.
    if (showRenewDialog && renewInfo != null) {
        RenewDialog(
            renewInfo,
            config,
            {
                // After confirming, focus goes back to the selected section card; after dismissing
                // (the second lambda), it goes to the button row.
                onRenewConfirm(renewInfo)
                showRenewDialog = false
                pendingFocus = sectionFocusRequester
            },
            {
                showRenewDialog = false
                pendingFocus = contentFocusRequester
            }
        )
    }

    // Moves focus once the dialog is gone.
    LaunchedEffect(pendingFocus) {
        // Resetting to null after the request is what lets the same requester be queued a second
        // time: without it, assigning the same value again would leave the key unchanged and the
        // effect would not run. runCatching absorbs the failure thrown when the requester is not
        // yet attached to a node.
        pendingFocus?.let {
            runCatching { it.requestFocus() }
            pendingFocus = null
        }
    }

    // Keyed on Unit, this runs only once when HomeScreen enters the composition and puts focus on
    // the selected card; later changes to section do not move focus.
    LaunchedEffect(Unit) {
        runCatching { sectionFocusRequester.requestFocus() }
    }
}

/**
 * Full-width warning strip with its own renew button; the message depends on how many days are
 * left.
 */
@Composable
fun RenewBanner(daysLeft: Int, onRenewClick: () -> Unit) {
    // Tracks focus for the inner button only; the strip itself is not clickable.
    var isFocused by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .padding(top = 38.dp)
            .fillMaxWidth()
            .height(84.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0x1AFF7A45))
            .border(1.dp, Color(0x73FF7A45), RoundedCornerShape(20.dp))
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0x2EFF7A45)),
            contentAlignment = Alignment.Center
        ) {
            Icon(IconLibrary.warning(), null, Modifier.size(24.dp), Color(0xFFFF7A45))
        }
        Column(Modifier.weight(1f)) {
            Text(
                text = stringResource(2131689663),
                color = AppColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.display
            )
            // Any positive daysLeft fills the count into the first string (daysLeft = 5 gives its
            // form with 5). Zero and negative values both show the second, fixed string.
            val message = if (daysLeft > 0) {
                stringResource(2131689661, daysLeft)
            } else {
                stringResource(2131689662)
            }
            Text(
                text = message,
                modifier = Modifier.padding(top = 2.dp),
                color = AppColors.textMuted,
                fontSize = 15.sp,
                fontFamily = AppFonts.regular
            )
        }
        // Reading focus from onFocusChanged here switches the border between 3dp in the primary
        // text color and 0dp transparent, which is the only visual sign of focus on this button.
        Row(
            modifier = Modifier
                .height(50.dp)
                .onFocusChanged { isFocused = it.isFocused }
                .clip(RoundedCornerShape(13.dp))
                .background(AppColors.accent)
                .border(
                    if (isFocused) 3.dp else 0.dp,
                    if (!isFocused) Color.Transparent else AppColors.textPrimary,
                    RoundedCornerShape(13.dp)
                )
                .focusClickable(onRenewClick, false)
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(SyncIcon.imageVector, null, Modifier.size(18.dp), AppColors.onAccent)
            Text(
                text = stringResource(2131689664),
                color = AppColors.onAccent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.regular
            )
        }
    }
}

/**
 * Generic round-icon shortcut with a single title line, styled the same way as the other shortcut
 * buttons.
 */
@Composable
fun HomeActionButton(icon: ImageVector, title: String, onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .focusHighlight(isFocused, CircleShape, Color.Transparent, AppColors.focusBorder, null, Color.Transparent, false)
            .focusClickable(onClick, false)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(AppColors.surface)
                .border(1.dp, AppColors.outline, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, null, Modifier.size(26.dp), AppColors.accent)
        }
        Text(
            text = title,
            color = AppColors.textPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.display
        )
    }
}

/**
 * One large section tile with a renew button under it. The tile's own focus state also tints the
 * renew button, so the pair reads as one unit.
 */
@Composable
fun SectionCard(
    section: SectionType,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    focusRequester: FocusRequester?,
    neighborFocusRequester: FocusRequester?,
    onClick: () -> Unit,
    onRenewClick: () -> Unit
) {
    // The outer width matches the tile's 440dp so that the full-width renew button below lines up
    // with the tile.
    Column(
        modifier = modifier.width(440.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // Declared in the outer Column rather than inside the tile so that RenewButton, a sibling
        // of the tile, can read the tile's focus.
        var isFocused by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .width(440.dp)
                .height(312.dp)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                .then(
                    if (neighborFocusRequester != null) {
                        // Pressing up from the card moves to the requester the caller passes in,
                        // instead of the default directional search. HomeScreen passes the button
                        // row's requester here.
                        Modifier.focusProperties { up = neighborFocusRequester }
                    } else {
                        // With no neighbor, the card keeps the default directional search for
                        // moving up.
                        Modifier
                    }
                )
                .onFocusChanged { isFocused = it.isFocused }
                .focusHighlight(
                    isFocused,
                    RoundedCornerShape(28.dp),
                    Color.Transparent,
                    Color.Transparent,
                    Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd)),
                    Color.Transparent,
                    false
                )
                .focusClickable(onClick, false)
                .padding(30.dp)
        ) {
            // The bar is always laid out at 64x5dp and only turns transparent when the card is
            // unfocused, so focusing a card does not shift its text.
            Box(
                Modifier
                    .width(64.dp)
                    .height(5.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(if (isFocused) AppColors.accent else Color.Transparent)
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(section.labelRes),
                color = AppColors.textPrimary,
                fontSize = 34.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.display
            )
            // weight(1f) lets the icon area fill all the height the fixed parts leave in the 312dp
            // card, which pushes the count and subtitle rows down to the bottom edge.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                SectionIcons(section.primaryKey, section.secondaryKey)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = AppColors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.regular
                )
                // While loading, a spinner and a loading label sit beside the count and do not
                // replace it.
                if (isLoading) {
                    LoadingSpinner()
                    Text(
                        text = stringResource(2131690007),
                        color = AppColors.accent,
                        fontSize = 15.sp,
                        fontFamily = AppFonts.regular
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(AppIcons.Star, null, Modifier.size(15.dp), AppColors.textSecondary)
                Text(
                    text = subtitle,
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.regular
                )
            }
        }
        // The button label formats the section's own label into a shared template. highlighted is
        // the tile's focus, not the button's, so the button's background changes while the tile
        // above it is focused.
        RenewButton(
            stringResource(2131690008, stringResource(section.labelRes)),
            isFocused,
            onRenewClick
        )
    }
}

/**
 * Small endless spinner: a 270° arc turned by an angle that goes from 0 to 360 and back to 0 every
 * 900ms.
 */
@Composable
fun LoadingSpinner() {
    // LinearEasing keeps the rotation speed constant, and infiniteRepeatable with its default
    // restart mode starts each turn from 0 again, so the arc spins without slowing at the seam.
    val angle by rememberInfiniteTransition(label = "spin").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 900, easing = LinearEasing)),
        label = "angle"
    )
    Canvas(Modifier.size(16.dp)) {
        // rotate pivots on the center of the 16dp canvas by default, so the arc turns in place.
        // The 90° left out of the 270° sweep is the visible gap that shows the motion.
        rotate(angle) {
            drawArc(
                color = AppColors.accent,
                startAngle = 0f,
                sweepAngle = 270f,
                useCenter = false,
                style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * Layers the smaller accent icon over the center of a large icon drawn in the contrast color; the
 * later child in a Box draws on top.
 */
@Composable
fun SectionIcons(backgroundIcon: ImageVector, icon: ImageVector) {
    Box(contentAlignment = Alignment.Center) {
        Icon(backgroundIcon, null, Modifier.size(86.dp), AppColors.contrast)
        Icon(icon, null, Modifier.size(30.dp), AppColors.accent)
    }
}

/**
 * Full-width renew button whose resting background depends on highlighted, passed in by the
 * caller, while the text color follows the button's own focus.
 */
@Composable
fun RenewButton(text: String, highlighted: Boolean, onClick: () -> Unit) {
    var isFocused by remember { mutableStateOf(false) }
    // focusHighlight gets the highlighted or normal background for the resting state and
    // buttonFocused for focus, so the button has three looks: normal, highlighted while the card
    // is focused, and focused itself.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .onFocusChanged { isFocused = it.isFocused }
            .focusHighlight(
                isFocused,
                RoundedCornerShape(16.dp),
                if (highlighted) AppColors.buttonHighlighted else AppColors.buttonNormal,
                AppColors.buttonFocused,
                null,
                Color.Transparent,
                false
            )
            .focusClickable(onClick, false),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star icon keeps the accent color in every state; only the text changes color when
        // the button takes focus.
        Icon(AppIcons.Star, null, Modifier.size(18.dp), AppColors.accent)
        Text(
            text = text,
            color = if (isFocused) AppColors.contrast else AppColors.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.regular
        )
    }
}
