/*
 * Builds the Compose screens of a TV-style channel browser: a narrow rail of action buttons, a
 * category column with optional playlist chips, a paged channel column, and a full-screen
 * now-playing view around an ExoPlayer. showSettingsPanel is the root. It collects the view
 * model's flows into state, holds focus-return bookkeeping, and passes lists and callbacks down to
 * showChannelList and showContentState. Focus is restored by name: each list attaches a
 * caller-owned FocusRequester to the row whose name matches a remembered name, and an effect waits
 * one frame before requesting focus. Channel edit results arrive as events and appear as a bottom
 * message that clears after three seconds.
 */
@file:JvmName("PlayerScreenComponents")

package app.channels2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import kotlinx.coroutines.delay
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.branding.AppLogo
import app.channels2.CategoryUi as ChannelItemState
import app.channels2.ChannelChangeType as ChannelEditResult
import app.channels2.ChannelsViewModel as ChannelListState
import app.channels2.PlaylistChip as CategoryUi
import app.channels2.UnavailableState as ChannelError
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.ui.theme.AppColors.accent as ChannelTintColor
import app.ui.theme.AppColors.cardBackground as CardBackgroundColor
import app.ui.theme.AppColors.cardBorder as CardBorderColor
import app.ui.theme.AppColors.gradientEnd as CardGradientEnd
import app.ui.theme.AppColors.gradientStart as CardGradientStart
import app.ui.theme.AppColors.liveRed as LiveBadgeColor
import app.ui.theme.AppColors.selectedBackground as AccentSurfaceColor
import app.ui.theme.AppColors.tileBackground as LogoBackgroundColor
import app.ui.theme.BodyFont
import app.ui.theme.DisplayFont
import app.ui.theme.FocusRingColor as FocusGlowColor
import app.ui.theme.FocusedSurface as FocusedCardColor
import app.ui.theme.MutedColor as ChannelMutedColor
import app.ui.theme.TextBright as TextBrightColor
import app.ui.theme.TextPrimaryColor
import app.ui.theme.TextSecondaryColor
import app.ui2.ProvideAppTheme as AppTheme

/**
 * Lays out the fixed-width category column: logo, heading, an optional chip row and the lazy
 * category list. An entry counts as selected when its name equals title. The outer focusRequester
 * goes on the entry whose name equals footer, which lets the caller move focus back to a named
 * entry. Picking a chip passes the chip's id to onBack. Clicking an entry calls onSelect and a
 * long press calls onFavorite, each with that entry.
 */
@Composable
fun showChannelList(
    list: List<ChannelItemState>,
    title: String,
    categories: List<CategoryUi>,
    selectedId: Long?,
    onBack: (Long?) -> Unit,
    onSelect: (ChannelItemState) -> Unit,
    onFavorite: (ChannelItemState) -> Unit,
    footer: String,
    focusRequester: FocusRequester,
) {
    // Chips are shown only for two or more playlists. With one or none, the row is skipped and no
    // focus links are set between chips and list.
    val hasCategories = categories.size > 1
    // These two requesters link chip row and list in both directions. Up from the list goes to the
    // selected chip, and down from the chip row goes to the selected list entry.
    val chipFocusRequester = remember { FocusRequester() }
    val listFocusRequester = remember { FocusRequester() }
    Column(
        Modifier
            .width(322.dp)
            .fillMaxHeight()
            .padding(
                start = 6.dp,
                top = 44.dp,
                end = 14.dp,
                bottom = 44.dp,
            )
    ) {
        AppLogo(Modifier.padding(start = 8.dp, end = 8.dp, bottom = 14.dp), 90.dp, false)
        Text(
            stringResource(2131690028),
            Modifier.padding(start = 14.dp, bottom = 18.dp),
            color = TextPrimaryColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = DisplayFont,
        )
        if (hasCategories) {
            showChipRow(categories, selectedId, onBack, chipFocusRequester, listFocusRequester)
            Spacer(Modifier.height(16.dp))
        }
        // Pressing up from any entry targets chipFocusRequester, which showChipRow attaches only
        // to the selected chip.
        LazyColumn(
            modifier = if (hasCategories) Modifier.focusProperties { up = chipFocusRequester } else Modifier,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            items(list) { item ->
                val selected = item.name == title
                var itemModifier: Modifier = Modifier
                // The selected entry gets listFocusRequester only while chips exist, matching the
                // down link that showChipRow sets on the row.
                if (hasCategories && selected) {
                    itemModifier = itemModifier.focusRequester(listFocusRequester)
                }
                // An entry that is both selected and named footer carries both requesters, because
                // the focusRequester modifiers are chained.
                if (item.name == footer) {
                    itemModifier = itemModifier.focusRequester(focusRequester)
                }
                showChannelItem(item, selected, { onSelect(item) }, { onFavorite(item) }, itemModifier)
            }
        }
    }
}

/**
 * Draws one category row and tracks focus locally to drive the glow. The selected state changes
 * both size and layout. A selected entry has a 60 dp icon circle, its name with a favorite mark,
 * and a second line with the formatted channel count and playlist badge. An unselected entry has a
 * 46 dp circle and puts the name, mark and badge on one line.
 */
@Composable
fun showChannelItem(
    item: ChannelItemState,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier
) {
    var focused by remember { mutableStateOf(false) }
    // Entries without an id stand for the "all channels" entry.
    val icon = if (item.id == null) AllChannelsIcon() else LiveTvIcon
    Row(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .focusGlow(
                focused,
                RoundedCornerShape(16.dp),
                if (selected) FocusedCardColor else Color.Transparent,
                FocusGlowColor,
                null,
                if (selected) CardBorderColor else Color.Transparent,
                false,
            )
            .focusClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn at 46% of the circle: 60 dp gives 27.6 dp and 46 dp gives 21.16 dp.
        val iconBoxSize = if (selected) 60.dp else 46.dp
        Box(
            Modifier
                .size(iconBoxSize)
                .clip(CircleShape)
                .background(if (selected) AccentSurfaceColor() else CardBackgroundColor)
                .border(1.dp, if (selected) Color(0x8022A3E8) else CardBorderColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(iconBoxSize * 0.46f),
                tint = if (selected) ChannelTintColor() else TextSecondaryColor,
            )
        }
        val badge = item.playlistName
        if (selected) {
            Column(Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With fill = false, a short name takes only its own width, so the favorite
                    // mark sits right after it. A long name is still bounded by the row and
                    // clipped to one line.
                    Text(
                        item.name,
                        Modifier.weight(1f, fill = false),
                        color = TextPrimaryColor,
                        fontSize = 23.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DisplayFont,
                        maxLines = 1,
                    )
                    // showEmptyHint draws the small tinted favorite icon, and it appears here only
                    // for favorites.
                    if (item.isFavorite) {
                        showEmptyHint()
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Locale.US fixes the digit grouping whatever the device locale, so a count of
                    // 12345 reads "12,345 Channels".
                    val count = NumberFormat.getIntegerInstance(Locale.US).format(item.channelCount)
                    Text(
                        count + " Channels",
                        color = ChannelMutedColor,
                        fontSize = 14.sp,
                        fontFamily = BodyFont,
                    )
                    // The playlist badge is drawn only when playlistName is non-null.
                    if (badge != null) {
                        showLabel(badge)
                    }
                }
            }
        } else {
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    item.name,
                    Modifier.weight(1f, fill = false),
                    color = TextSecondaryColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = BodyFont,
                    maxLines = 1,
                )
                if (item.isFavorite) {
                    showEmptyHint()
                }
                if (badge != null) {
                    showLabel(badge)
                }
            }
        }
    }
}

/**
 * Draws a small rounded tag such as a quality label or "EPG". Only the exact text "$" gets the
 * accent border and accent text color. Every other text gets the card border and a light grey text
 * color.
 */
@Composable
fun showBadge(text: String) {
    val highlighted = text == "$"
    Box(
        Modifier
            .height(26.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(CardBackgroundColor)
            .border(1.dp, if (highlighted) Color(0x6622A3E8) else CardBorderColor, RoundedCornerShape(7.dp))
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text,
            color = if (highlighted) ChannelTintColor() else Color(0xFFD7DAE0),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFont,
        )
    }
}

/**
 * Draws one channel card: logo tile, name, optional category line, a badge row and a trailing star
 * that reflects isFavorite. When selected is true, a section badge comes before the quality badge.
 * A click calls onFavorite and a long press calls onInfo.
 */
@Composable
fun showChannelDetails(
    channel: Channel,
    selected: Boolean,
    showLogo: Boolean,
    modifier: Modifier,
    onPlay: () -> Unit,
    onFavorite: () -> Unit,
    onInfo: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(20.dp)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                focused = it.isFocused
                // Calling onPlay from the focus callback means every card the focus passes over
                // triggers the caller's handler, not only a clicked one.
                if (it.isFocused) onPlay()
            }
            .focusGlow(
                focused,
                shape,
                Color.Transparent,
                Color.Transparent,
                Brush.linearGradient(listOf(CardGradientStart, CardGradientEnd)),
                Color.Transparent,
                false,
            )
            .focusClickable(onLongClick = onInfo, onClick = onFavorite)
            .padding(20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        showChannelHeader(channel, showLogo)
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                channel.name,
                color = TextPrimaryColor,
                fontSize = 23.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DisplayFont,
                maxLines = 1,
            )
            val category = channel.categoryLabel
            if (category != null) {
                Text(
                    category,
                    color = TextSecondaryColor,
                    fontSize = 15.sp,
                    fontFamily = BodyFont,
                    maxLines = 1,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (selected) showSectionTitle()
                // Quality badge derived from the channel's original name.
                val upper = channel.originalName.uppercase(Locale.US)
                // The checks run top to bottom and the first match wins. "UHD" yields 4K. "FHD
                // 1080P" yields FHD even though it also contains "HD". "NEWS 720" yields HD. A
                // name with none of these substrings gets no quality badge.
                val quality = when {
                    "4K" in upper || "UHD" in upper -> "4K"
                    "FHD" in upper || "1080" in upper -> "FHD"
                    "HD" in upper || "720" in upper -> "HD"
                    else -> null
                }
                if (quality != null) showBadge(quality)
                // The EPG badge depends only on epgChannelId being non-null.
                if (channel.epgChannelId != null) showBadge("EPG")
            }
        }
        // The star icon and its tint both follow channel.isFavorite: accent when it is true, muted
        // when it is false.
        androidx.compose.material3.Icon(
            imageVector = if (channel.isFavorite) FavoriteIcon() else StarIcon(),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = if (channel.isFavorite) ChannelTintColor() else ChannelMutedColor,
        )
    }
}

/**
 * Renders the paged channel column in one of four states, chosen from the refresh load state and
 * the item count. These are six shimmer rows, an error panel with retry, an empty panel, or the
 * list. Every placeholder branch needs itemCount == 0, so items already loaded stay visible while
 * a later refresh loads or fails. The first visible row gets listFocusRequester and receives focus
 * once. The row whose name equals title gets the caller's requester.
 */
@Composable
fun showContentState(
    state: LazyPagingItems<Channel>,
    favorites: Set<String>,
    showLogos: Boolean,
    onSelect: (Channel) -> Unit,
    onFavorite: (Channel) -> Unit,
    onBack: (Channel) -> Unit,
    title: String,
    focusRequester: FocusRequester
) {
    val listFocusRequester = remember { FocusRequester() }
    val refresh = state.loadState.refresh
    Column(
        Modifier
            .width(586.dp)
            .fillMaxHeight()
            .padding(start = 24.dp, top = 120.dp, end = 24.dp, bottom = 44.dp)
    ) {
        Box(Modifier.fillMaxWidth().weight(1f)) {
            when {
                // Shimmer is shown only for the first load, meaning a refresh still loading with
                // nothing cached.
                refresh is LoadState.Loading && state.itemCount == 0 -> {
                    val shimmer = rememberShimmerBrush()
                    Column(verticalArrangement = Arrangement.spacedBy(18.dp)) {
                        repeat(6) { ShimmerRow(shimmer) }
                    }
                }
                refresh is LoadState.Error && state.itemCount == 0 -> {
                    Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(2131690037),
                            color = TextPrimaryColor,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DisplayFont,
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            stringResource(2131690033),
                            color = ChannelMutedColor,
                            fontSize = 15.sp,
                            fontFamily = BodyFont,
                        )
                        Spacer(Modifier.height(22.dp))
                        // Paging's retry() repeats the failed load, and a success moves the state
                        // into one of the other branches.
                        ActionButton(stringResource(2131691175), { state.retry() })
                    }
                }
                refresh is LoadState.NotLoading && state.itemCount == 0 -> {
                    Column(
                        Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(2131690048),
                            color = TextPrimaryColor,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DisplayFont,
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            stringResource(2131690056),
                            color = ChannelMutedColor,
                            fontSize = 15.sp,
                            fontFamily = BodyFont,
                        )
                    }
                }
                else -> {
                    // rememberSaveable keeps this flag through configuration changes and saved
                    // instance state.
                    var headerHintVisible by rememberSaveable { mutableStateOf(true) }
                    // A leading "#" entry is a section header rather than a channel.
                    val firstIsHeader = state.itemCount > 0 &&
                        state.itemSnapshotList[0]?.name?.trim()?.startsWith("#") == true
                    // The header row is skipped only while the flag is set and the first loaded
                    // item begins with "#".
                    val hideHeader = headerHintVisible && firstIsHeader
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(18.dp)) {
                        // When a header is skipped, row positions shift by one. With 10 items and
                        // a header at 0, the list shows 9 rows mapped to paging indexes 1 through
                        // 9.
                        val start = if (hideHeader) 1 else 0
                        items(count = state.itemCount - start) { index ->
                            val channel = state[index + start]
                            if (channel != null) {
                                var itemModifier: Modifier = Modifier
                                // index counts visible rows after the skip, so listFocusRequester
                                // lands on the first shown channel, not on the header.
                                if (index == 0) {
                                    itemModifier = itemModifier.focusRequester(listFocusRequester)
                                }
                                // This is the row that showSettingsPanel focuses through
                                // channelFocusRequester after a click or long press.
                                if (channel.name == title) {
                                    itemModifier = itemModifier.focusRequester(focusRequester)
                                }
                                showChannelDetails(
                                    channel = channel,
                                    selected = channel.id in favorites,
                                    showLogo = showLogos,
                                    modifier = itemModifier,
                                    onPlay = { onSelect(channel) },
                                    onFavorite = { onFavorite(channel) },
                                    onInfo = { onBack(channel) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // Plain remember resets this flag whenever showContentState leaves and re-enters composition.
    var initialFocusDone by remember { mutableStateOf(false) }
    // The effect reruns whenever itemCount changes but acts only once, the first time items
    // appear.
    LaunchedEffect(state.itemCount) {
        if (!initialFocusDone && state.itemCount > 0) {
            // runCatching absorbs the exception requestFocus throws when no node holds the
            // requester yet. initialFocusDone is set regardless, so no second attempt follows.
            runCatching { listFocusRequester.requestFocus() }
            initialFocusDone = true
        }
    }
}

/**
 * Draws an 18 dp accent-tinted favorite icon with a content description taken from a string
 * resource.
 */
@Composable
fun showEmptyHint() {
    Icon(
        imageVector = FavoriteIcon(),
        contentDescription = stringResource(2131690040),
        modifier = Modifier.size(18.dp),
        tint = ChannelTintColor(),
    )
}

/**
 * Draws one pill-shaped chip and tracks focus locally for the glow. Selection changes the fill,
 * border, text color and font weight. chipClickable triggers onClick.
 */
@Composable
fun showToggleChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var focused by remember { mutableStateOf(false) }
    Box(
        modifier
            .onFocusChanged { focused = it.isFocused }
            .focusGlow(
                focused,
                RoundedCornerShape(20.dp),
                if (selected) AccentSurfaceColor() else CardBackgroundColor,
                FocusGlowColor,
                null,
                if (selected) Color(0x8022A3E8) else CardBorderColor,
                false,
            )
            .chipClickable(onClick, false)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            label,
            color = if (selected) ChannelTintColor() else TextSecondaryColor,
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            fontFamily = BodyFont,
            maxLines = 1,
        )
    }
}

/**
 * Root of the browse screen. It collects each view-model flow into Compose state and lays out the
 * rail, category column and channel column in a row, with an edit message overlaid at the bottom.
 * first and second go to the rail's back and star buttons, and third is called on a channel long
 * press. fourth receives the loaded channel list and the clicked index when a channel is opened.
 * onChannelAction receives a playlist id parsed from a category id, the category name, and null.
 */
@Composable
fun showSettingsPanel(
    first: () -> Unit,
    second: () -> Unit,
    third: () -> Unit,
    fourth: (List<Channel>, Int) -> Unit,
    state: ChannelListState,
    onChannelAction: (Long, String, String?) -> Unit,
) {
    val categories by state.categories.collectAsState()
    val searchQuery by state.searchQueryState.collectAsState()
    val selectedCategory by state.selectedCategory.collectAsState()
    val groups by state.playlistChips.collectAsState()
    val selectedGroupId by state.selectedPlaylist.collectAsState()
    val favoriteIds by state.favoriteKeys.collectAsState()
    val showLogos by state.showLogos.collectAsState()
    val focusedCategory by state.focusedCategory.collectAsState()

    var lastOpenedCategory by remember { mutableStateOf<ChannelItemState?>(null) }
    // A click sets pendingCategory and a long press sets returnCategory. A change to either
    // restarts the effect below, and returnCategory wins when both are set.
    var pendingCategory by remember { mutableStateOf<ChannelItemState?>(null) }
    var focusedCategoryName by remember { mutableStateOf<String?>(null) }
    val categoryFocusRequester = remember { FocusRequester() }
    var returnCategory by remember { mutableStateOf<ChannelItemState?>(null) }
    LaunchedEffect(pendingCategory, returnCategory) {
        val target = returnCategory ?: pendingCategory
        if (target != null) {
            // Setting the name first makes showChannelList attach categoryFocusRequester to that
            // entry through footer on the next recomposition.
            focusedCategoryName = target.name
            // withFrameNanos suspends until the next frame, so the recomposed entry already holds
            // the requester when focus is requested.
            withFrameNanos { }
            categoryFocusRequester.requestFocus()
        }
    }

    var lastOpenedChannel by remember { mutableStateOf<Channel?>(null) }
    var pendingChannel by remember { mutableStateOf<Channel?>(null) }
    var returnChannel by remember { mutableStateOf<Channel?>(null) }
    var focusedChannelName by remember { mutableStateOf<String?>(null) }
    val channelFocusRequester = remember { FocusRequester() }
    // Holds the text shown at the bottom of the screen, and null hides it.
    var message by remember { mutableStateOf<String?>(null) }

    // Messages shown once a channel edit has finished.
    val resources = LocalContext.current.resources
    // Keyed on resources, so the strings are looked up again only when the Resources object
    // changes. A result missing from the map gives null, which hides any current message.
    val editMessages = remember(resources) {
        mapOf(
            ChannelEditResult.MOVED_TOP to resources.getString(2131690148),
            ChannelEditResult.RENAMED to resources.getString(2131690149),
            ChannelEditResult.NAME_BACK to resources.getString(2131690163),
            ChannelEditResult.HIDDEN to resources.getString(2131690145),
            ChannelEditResult.FAILED to resources.getString(2131689913),
        )
    }
    // With the Unit key, collection starts once when the panel enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        state.renameEventFlow.collect { result -> message = editMessages[result] }
    }
    // Each new non-null message restarts this effect, which cancels the pending delay and gives
    // the new text a full 3000 ms. Setting the same text again is not a change, so it does not
    // extend the timer.
    LaunchedEffect(message) {
        if (message != null) {
            delay(3000)
            message = null
        }
    }
    // This mirrors the category focus restore: returnChannel wins over pendingChannel, and the
    // name is set before waiting a frame.
    LaunchedEffect(pendingChannel, returnChannel) {
        val target = returnChannel ?: pendingChannel
        if (target != null) {
            focusedChannelName = target.name
            withFrameNanos { }
            channelFocusRequester.requestFocus()
        }
    }
    // This one LazyPagingItems instance feeds showContentState and supplies the snapshot used as
    // the playback queue.
    val channels = state.browseChannels.collectAsLazyPagingItems()
    // A new query forces a refresh only when items are already shown. With an empty list, no
    // refresh is requested here.
    LaunchedEffect(searchQuery) {
        if (channels.itemCount > 0) channels.refresh()
    }

    var previewChannel by remember { mutableStateOf<Channel?>(null) }
    var currentProgram by remember { mutableStateOf<ChannelInfo?>(null) }
    var nextProgram by remember { mutableStateOf<ChannelInfo?>(null) }
    val playerState by state.nowPlayingState.collectAsState()
    // Reruns whenever the previewed channel changes. A null channel clears both programme fields,
    // and nowAndNext is called once for each field.
    LaunchedEffect(previewChannel) {
        val channel = previewChannel
        currentProgram = channel?.let { state.nowAndNext(it).first }
        nextProgram = channel?.let { state.nowAndNext(it).second }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer is tied to the current lifecycle owner and removed in onDispose. On ON_STOP it
    // clears the preview and stops playback in the view model.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                previewChannel = null
                state.stopPlayback()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    AppTheme {
        Box(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxSize()) {
                showEmptyState(onBack = first, onRetry = second)
                showChannelList(
                    list = categories,
                    title = selectedCategory,
                    categories = groups,
                    selectedId = selectedGroupId,
                    onBack = { state.setPlaylistFilter(it) },
                    onSelect = {
                        lastOpenedCategory = it
                        pendingCategory = it
                        state.selectCategory(it)
                    },
                    onFavorite = {
                        returnCategory = it
                        // A long press on a category opens its playlist's hide editor at that category.
                        it.id?.substringBefore('\u001f')?.toLongOrNull()?.let { id -> onChannelAction(id, it.name, null) }
                    },
                    footer = focusedCategoryName ?: focusedCategory,
                    focusRequester = categoryFocusRequester,
                )
                // Focusing a channel previews and selects it. A click records pendingChannel and
                // passes the loaded items with the clicked position to openChannel and fourth. If
                // the snapshot is A, B, C and B is clicked, both get index 1 and that list.
                // indexOf gives -1 for an item absent from the snapshot. A long press records
                // returnChannel and calls third. title is empty until a channel has been clicked
                // or long-pressed.
                showContentState(
                    state = channels,
                    favorites = favoriteIds,
                    showLogos = showLogos,
                    onSelect = {
                        previewChannel = it
                        state.selectChannel(it)
                    },
                    onFavorite = {
                        pendingChannel = it
                        // The shown channels become the player's queue, starting at the clicked one.
                        val list = channels.itemSnapshotList.items
                        state.openChannel(list.indexOf(it), list)
                        fourth(list, list.indexOf(it))
                    },
                    onBack = {
                        lastOpenedChannel = it
                        returnChannel = it
                        third()
                    },
                    title = focusedChannelName ?: "",
                    focusRequester = channelFocusRequester,
                )
            }
            // Copying message to a local lets the null check smart-cast before the text is drawn
            // bottom-centre over the row.
            val text = message
            if (text != null) {
                Text(
                    text,
                    Modifier.align(Alignment.BottomCenter).padding(bottom = 44.dp),
                    color = TextPrimaryColor,
                    fontSize = 18.sp,
                    fontFamily = BodyFont,
                )
            }
        }
    }
}

/**
 * Draws the 92 dp logo tile. When logos are enabled and the URL is non-blank, it loads the image
 * and falls back to showDescription's text while loading or on error. Otherwise it shows that text
 * directly.
 */
@Composable
fun showChannelHeader(channel: Channel, showLogo: Boolean) {
    Box(
        Modifier
            .size(92.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(LogoBackgroundColor)
            .border(1.dp, CardBorderColor, RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center
    ) {
        val logoUrl = if (showLogo) channel.logoUrl else null
        if (!logoUrl.isNullOrBlank()) {
            SubcomposeAsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(10.dp),
                loading = { showDescription(channel.name) },
                error = { showDescription(channel.name) },
            )
        } else {
            showDescription(channel.name)
        }
    }
}

/**
 * Turns a channel name into a short two-line label from its first two non-blank words. Each word
 * goes on its own line in upper case, and the whole text, newline included, is cut to 14
 * characters. "  city   news today" splits into empty pieces that are dropped, giving
 * "CITY\nNEWS". "International Broadcasting" is cut to "INTERNATIONAL\n", so only one word shows.
 * A blank name gives empty text.
 */
@Composable
fun showDescription(value: String) {
    val words = value.split(" ")
        .filter { it.isNotBlank() }

    val firstTwo = words.take(2)

    val twoWordsCaps = firstTwo
        .joinToString("\n")
        .uppercase(Locale.US)
        .take(14)

    Text(
        twoWordsCaps,
        color = TextBrightColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = DisplayFont,
        maxLines = 2,
    )
}

/**
 * Draws the accent-colored rounded tag that carries a category's playlist name.
 */
@Composable
fun showLabel(value: String) {
    Text(
        value,
        Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(AccentSurfaceColor())
            .border(1.dp, Color(0x6622A3E8), RoundedCornerShape(6.dp))
            .padding(horizontal = 7.dp, vertical = 2.dp),
        color = ChannelTintColor(),
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = BodyFont,
        maxLines = 1,
    )
}

/**
 * Draws the horizontal playlist chips. A chip is selected when its id equals id, and only that
 * chip receives chipFocusRequester, the target of the list's up link. Pressing down from any chip
 * goes to listFocusRequester. Picking a chip reports its id through onSelect.
 */
@Composable
fun showChipRow(
    list: List<CategoryUi>,
    id: Long?,
    onSelect: (Long?) -> Unit,
    chipFocusRequester: FocusRequester,
    listFocusRequester: FocusRequester,
) {
    LazyRow(
        modifier = Modifier.focusProperties { down = listFocusRequester },
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(list) { category ->
            val selected = category.id == id
            showToggleChip(
                category.name,
                selected,
                { onSelect(category.id) },
                if (selected) Modifier.focusRequester(chipFocusRequester) else Modifier,
            )
        }
    }
}

/**
 * Full-screen playback view. The given ExoPlayer is shown through a PlayerView under a dark
 * vertical gradient. state picks an overlay card for loading or unavailable. The top right shows a
 * clock, the title when it is not blank, and a button that calls onPlay. The bottom block shows
 * the current programme's title and description, a progress bar with start and end times, and a
 * line for the next programme.
 */
@Composable
fun showNowPlaying(
    channel: Channel?,
    current: ChannelInfo?,
    next: ChannelInfo?,
    title: String,
    onPlay: () -> Unit,
    state: ChannelState,
    player: ExoPlayer,
) {
    // The clock starts at the current time and updates once per second while this view is
    // composed. "h:mm" is 12-hour time without AM/PM, so 15:05 shows as 3:05.
    var clock by remember {
        mutableStateOf(
            java.text.SimpleDateFormat("h:mm", Locale.US).format(
                java.util.Date()
            )
        )
    }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000)
            clock = SimpleDateFormat("h:mm", Locale.US).format(Date())
        }
    }

    Box(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color(0xFF120C08))
            .background(Brush.linearGradient(listOf(Color(0xFF4A3420), Color(0xFF2A1E14), Color(0xFF0E0A08))))
            .background(Brush.radialGradient(listOf(Color(0x4D22A3E8), Color.Transparent), radius = 900f))
    ) {
        // factory runs only when the view is created, and no update block is given. A different
        // player passed later is therefore not set on this PlayerView.
        AndroidView(
            factory = { context -> PlayerView(context).apply { this.player = player } },
            modifier = Modifier.fillMaxSize().clipToBounds(),
        )
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x59080706), Color(0xEB080706))))
        )
        // ChannelLoading shows the card with a shimmer bar and no subtitle. ChannelError shows it
        // with the current programme title as subtitle and no shimmer. Any other state draws no
        // card.
        when (state) {
            is ChannelLoading -> showInfoCard(
                state.channel,
                stringResource(2131690046),
                null,
                true,
                Modifier.align(Alignment.Center),
            )
            is ChannelError -> showInfoCard(
                state.channel,
                stringResource(2131690058),
                current?.title,
                false,
                Modifier.align(Alignment.Center),
            )
            else -> {}
        }

        Row(
            Modifier.align(Alignment.TopEnd).padding(top = 40.dp, end = 44.dp),
            horizontalArrangement = Arrangement.spacedBy(22.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                clock,
                color = TextBrightColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = BodyFont,
            )
            if (title.isNotBlank()) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = StatusIcon,
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = ChannelTintColor(),
                    )
                    Text(
                        title,
                        color = TextBrightColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = BodyFont,
                    )
                }
            }
            IconActionButton(
                icon = ChannelListIcon(),
                label = stringResource(2131691178),
                onClick = onPlay,
                size = 54.dp,
                tint = TextBrightColor,
            )
        }

        Column(Modifier.align(Alignment.BottomStart).padding(start = 48.dp, end = 48.dp, bottom = 54.dp)) {
            Text(
                stringResource(2131690054),
                color = Color(0xFFE7CBA0),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = BodyFont,
            )
            // The big title falls back from the programme title to the channel name, then to a
            // string resource.
            val programTitle = current?.title ?: channel?.name
            Text(
                programTitle ?: stringResource(2131691165),
                Modifier.padding(top = 6.dp),
                color = TextBrightColor,
                fontSize = 46.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = DisplayFont,
                lineHeight = 54.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                current?.description ?: stringResource(2131690051),
                Modifier.padding(top = 14.dp).width(560.dp),
                color = Color(0xFFD9CFC4),
                fontSize = 17.sp,
                fontFamily = BodyFont,
                lineHeight = 26.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )

            if (current != null) {
                // Seconds since the epoch, the same unit as the programme start and end times
                // handed to formatTime.
                val now = System.currentTimeMillis() / 1000
                Box(
                    Modifier
                        .padding(top = 26.dp)
                        .height(6.dp)
                        .fillMaxWidth(0.62f)
                        .clip(RoundedCornerShape(3.dp))
                        .background(Color(0x38FFFFFF))
                ) {
                    // The filled bar's width is the fraction returned by progress(now) of a track
                    // 62% as wide as the column.
                    Box(
                        Modifier
                            .fillMaxWidth(current.progress(now))
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(3.dp))
                            .background(TextBrightColor)
                    )
                }
                Row(
                    Modifier.padding(top = 12.dp).fillMaxWidth(0.62f),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        formatTime(current.startTime),
                        color = Color(0xFFD9CFC4),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = BodyFont,
                    )
                    Text(
                        formatTime(current.endTime),
                        color = Color(0xFFD9CFC4),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = BodyFont,
                    )
                }
            }

            // This renders as "Next · 21:30  Title", with two spaces before the title.
            if (next != null) {
                Text(
                    "Next · ${formatTime(next.startTime)}  ${next.title}",
                    Modifier.padding(top = 10.dp).width(560.dp),
                    color = Color(0xFFB9AF9F),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = BodyFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Draws a centered translucent card with the channel logo, name, optional subtitle and a status
 * line. selected adds a shimmer bar underneath.
 */
@Composable
fun showInfoCard(
    channel: Channel,
    title: String,
    subtitle: String?,
    selected: Boolean,
    modifier: Modifier,
) {
    Column(
        modifier
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0x99080706))
            .padding(horizontal = 44.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .size(96.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color(0xFF141821)),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = channel.logoUrl,
                contentDescription = null,
                modifier = Modifier.size(76.dp),
            )
        }
        Text(
            channel.name,
            Modifier.padding(top = 16.dp).widthIn(max = 420.dp),
            color = TextBrightColor,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = DisplayFont,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        if (subtitle != null) {
            Text(
                subtitle,
                Modifier.padding(top = 6.dp).widthIn(max = 420.dp),
                color = Color(0xFFD9CFC4),
                fontSize = 15.sp,
                fontFamily = BodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Text(
            title,
            Modifier.padding(top = 10.dp),
            color = Color(0xFFE7CBA0),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = BodyFont,
        )
        if (selected) {
            Box(
                Modifier
                    .padding(top = 14.dp)
                    .height(8.dp)
                    .width(220.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(rememberShimmerBrush())
            )
        }
    }
}

/**
 * Draws the 120 dp left rail. The back button sits at the top, and the live TV button, shown as
 * selected, and the star button sit in the remaining space. onBack and onRetry are the back and
 * star actions.
 */
@Composable
fun showEmptyState(onBack: () -> Unit, onRetry: () -> Unit) {
    Column(
        Modifier
            .fillMaxHeight()
            .width(120.dp)
            .padding(vertical = 44.dp),
        verticalArrangement = Arrangement.spacedBy(22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconActionButton(
            icon = BackIcon(),
            label = stringResource(2131691154),
            onClick = onBack,
            size = 62.dp,
        )
        // The two weighted spacers split the leftover height equally, which keeps the lower pair
        // of buttons centred in the space below the back button.
        Spacer(Modifier.weight(1f))
        IconActionButton(
            icon = LiveTvIcon,
            label = stringResource(2131691165),
            onClick = {},
            size = 62.dp,
            selected = true,
        )
        IconActionButton(
            icon = StarIcon(),
            label = stringResource(2131689884),
            onClick = onRetry,
            size = 62.dp,
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Draws a LiveBadgeColor pill with a small dot and a label from a string resource.
 */
@Composable
fun showSectionTitle() {
    Row(
        Modifier
            .height(26.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(LiveBadgeColor)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(7.dp)
                .clip(CircleShape)
                .background(TextBrightColor)
        )
        Text(
            stringResource(2131690059),
            color = TextBrightColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFont,
        )
    }
}

/**
 * Formats epoch seconds as 24-hour "HH:mm" in the default time zone, since no zone is set on the
 * formatter. A new formatter is built on every call.
 */
fun formatTime(epochSeconds: Long): String {
    val formatter = java.text.SimpleDateFormat("HH:mm", Locale.US)
    // Seconds are multiplied by 1000 to get the milliseconds Date expects, so 3600 formats as
    // 01:00 when the default zone is UTC.
    return formatter.format(java.util.Date(epochSeconds * 1000))
}
