/*
 * Renders parts of a TV-style channel hide screen with Compose: a panel that shows its content
 * only while visible, a title block, a small image badge, and a focusable channel card.
 * ChannelCard reads its channel data and a visibility flag from a ChannelItemRow, then draws a
 * logo or name, a top-corner badge when the channel is active, or a dimmed "hidden" overlay
 * otherwise. Focus changes handled inside the card update local state that drives its border and
 * shadow, and the caller's onFocused callback is notified. Each composable keeps only local
 * Compose state, so callers own the data and the click handling.
 */
package app.ui.hide

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.ContentPane
import app.ui.common.dpadClickable
import app.ui.icons.hiddenChannelIcon
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import coil.compose.AsyncImage
import com.telvivik.player.R

/**
 * Shared colors for the screen; in this file only ColorHighlight and ChannelColorB are read, to
 * color a card's name label when its channel is active or hidden.
 */
val ChannelColorA = Color(0x8022A3E8)
val ChannelColorB = Color(0xFF8B8F99)
val ColorHighlight = Color(0xFFE7E9ED)
val ColorBorder = Color(0x14FFFFFF)
val FocusRingColor = Color(0xFFC9CDD6)
val SecondaryTextColor = Color(0xFF60A5FA)
val ScrimColor = Color(0x0AFFFFFF)
val ShadowColor = Color(0x24FFFFFF)

/**
 * Draws content inside a ContentPane box only while visible is true; when it is false the box
 * stays in the layout with nothing inside it.
 */
@Composable
fun ProgressOverlay(
    listState: LazyListState,
    modifier: Modifier,
    visible: Boolean,
    state: OverlayState,
    content: @Composable () -> Unit,
) {
    // Wrapping content in rememberUpdatedState makes the box call the newest lambda passed in, not
    // one captured on an earlier composition.
    val currentContent = rememberUpdatedState(content)
    // Holds a requested row index for listState; null means no scroll is pending, and the value
    // survives recomposition because it is remembered.
    val pendingScrollIndex = remember { mutableStateOf<Int?>(null) }
    val pendingIndex = pendingScrollIndex.value

    // Keyed on the pending index, so the effect restarts whenever a new index is requested;
    // setting it back to null restarts it once more, and that run exits at the null check.
    LaunchedEffect(pendingIndex) {
        // Scrolls to a requested row once, then clears the request
        val index = pendingIndex ?: return@LaunchedEffect
        listState.scrollToItem(index)
        // Clearing the request only after scrollToItem finishes means the same index can be
        // requested again later and will trigger a fresh scroll.
        pendingScrollIndex.value = null
    }

    ContentPane(0.18f) {
        Box(modifier = modifier) {
            if (visible) {
                currentContent.value()
            }
        }
    }
}

/**
 * Emits two Texts with no wrapping layout, so the caller's Column or Row decides how they stack.
 */
@Composable
fun TitleAndSubtitle(
    title: String,
    subtitle: String,
) {
    Text(
        text = title,
        color = AppColors.TextPrimary,
        fontSize = 30.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.Heading,
    )
    // The subtitle is limited to two lines and sits 6 dp below the title.
    Text(
        text = subtitle,
        color = AppColors.TextSecondary,
        fontSize = 16.sp,
        fontFamily = AppFonts.Body,
        modifier = Modifier.padding(top = 6.dp),
        maxLines = 2,
    )
}

/**
 * Fixed 44 by 64 dp rounded tile whose label string is passed to AsyncImage as the image model.
 */
@Composable
fun LabelBadge(
    label: String?,
) {
    Box(
        modifier = Modifier
            .size(44.dp, 64.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(Color(0xFF141821))
            .border(1.dp, Color(0x1AFFFFFF), RoundedCornerShape(7.dp)),
    ) {
        // For a null, empty or whitespace-only label the tile stays as an empty background with a
        // border.
        if (!label.isNullOrBlank()) {
            // The image fills the tile and is then scaled to 70% around its center, which leaves a
            // margin inside the border.
            AsyncImage(
                model = label,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize().scale(0.7f),
            )
        }
    }
}

// ── Channel item row ────────────────────────────────────────────────

@Composable
fun ChannelCard(
    item: ChannelItemRow,
    focusRequester: FocusRequester,
    onFocused: () -> Unit,
    onClick: () -> Unit,
) {
    // The card shows one channel row, with a 2:3 poster area above a single-line name; for
    // example, a card 120 dp wide gives a poster 180 dp tall.
    val channel = item.entity
    // Local focus flag, set only by onFocusChanged below; it switches the border between 1 and 3
    // dp and turns the accent shadow on or off.
    val focused = remember { mutableStateOf(false) }
    // True when item.moved.isActive() returns true; this picks the corner badge and bright name,
    // otherwise the hidden overlay and gray name.
    val visible = item.moved.isActive()
    val shape = RoundedCornerShape(14.dp)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.6666667f)
                .then(
                    if (focused.value) {
                        // The shadow comes before clip in the modifier chain, so it is drawn
                        // outside the rounded outline instead of being cut off by it.
                        Modifier.shadow(18.dp, shape, ambientColor = AppColors.Accent, spotColor = AppColors.Accent)
                    } else {
                        Modifier
                    }
                )
                .clip(shape)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    focused.value = focusState.isFocused
                    // onFocused runs only when focus is gained, not when it is lost.
                    if (focusState.isFocused) {
                        onFocused()
                    }
                }
                .background(Color(0xFF141821))
                .border(
                    if (focused.value) 3.dp else 1.dp,
                    if (focused.value) AppColors.Accent else Color(0x14FFFFFF),
                    shape,
                )
                .dpadClickable(onClick, false),
        ) {
            // A null or blank logoUrl falls back to the channel name as centered text of up to
            // four lines.
            if (!channel.logoUrl.isNullOrBlank()) {
                AsyncImage(
                    model = channel.logoUrl,
                    contentDescription = channel.name,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                Text(
                    text = channel.name,
                    color = AppColors.TextSecondary,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.Body,
                    modifier = Modifier.align(Alignment.Center).padding(12.dp),
                    maxLines = 4,
                )
            }

            // The top-end round badge is drawn over the logo only for an active channel.
            if (visible) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(10.dp)
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(Color(0x8C000000))
                        .border(1.dp, Color(0x38FFFFFF), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        b_2.U0(),
                        null,
                        Modifier.size(18.dp),
                        AppColors.TextPrimary,
                    )
                }
            } else {
                // Dimmed overlay for a hidden channel
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xBD0B0F19)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        hiddenChannelIcon(),
                        null,
                        Modifier.size(30.dp),
                        Color(0xFFD4D7DE),
                    )
                    // The string resource is upper-cased at composition time, so the label text
                    // follows the device's current locale.
                    Text(
                        text = stringResource(R.string.channel_hidden).uppercase(),
                        color = Color(0xFFD4D7DE),
                        fontSize = 15.sp,
                        fontFamily = AppFonts.Body,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(top = 10.dp),
                    )
                }
            }
        }

        // Name below the poster, cut to one line with an ellipsis; its color is ColorHighlight
        // when active and ChannelColorB when hidden.
        Text(
            text = channel.name,
            color = if (visible) ColorHighlight else ChannelColorB,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.Heading,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
