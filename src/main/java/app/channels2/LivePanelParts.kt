/*
 * Supplies the building blocks of the live browser panel: a loading state for the channel preview,
 * a programme-progress helper, modifiers for focus look and clicks, loading placeholders, two
 * buttons and icon accessors. IconActionButton shows how focusGlow is fed: focus is observed into
 * local state and passed in, so the glow follows the remote's focus. progress returns 0 for an
 * empty or inverted time range and clamps otherwise, so a programme from 100 to 300 gives 0.25 at
 * nowSec 150.
 */
package app.channels2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.ui.theme.AppColors
import app.ui.theme.BodyFont

// The pieces of the live browser panel (PlayerScreenComponents.kt) that its file names in this
// package: the preview's loading state, the focus look, the buttons, the placeholders and icons.

/** The preview of [channel] is being started. */
data class ChannelLoading(val channel: Channel) : ChannelState()

/** How far the programme has run at [nowSec] (epoch seconds), from 0 to 1. */
fun ChannelInfo.progress(nowSec: Long): Float =
    if (endTime <= startTime) 0f else ((nowSec - startTime).toFloat() / (endTime - startTime)).coerceIn(0f, 1f)

/**
 * The card look: [background] (or [brush] while focused) inside [shape], with a [glow] border while
 * focused and [border] otherwise. [pressed] draws the focused look whatever the focus.
 */
fun Modifier.focusGlow(
    focused: Boolean,
    shape: Shape,
    background: Color,
    glow: Color,
    brush: Brush?,
    border: Color,
    pressed: Boolean,
): Modifier {
    val lit = focused || pressed
    /**
     * The brush is used only when lit and non-null, and otherwise the solid background is drawn. A
     * caller passing a null brush, as IconActionButton does, always gets the solid fill.
     */
    val filled = if (lit && brush != null) clip(shape).background(brush, shape) else clip(shape).background(background, shape)
    /**
     * The border is chained after the background so it draws on top. It is 2 dp in the glow colour
     * when lit and 1 dp in the border colour otherwise.
     */
    return filled.border(if (lit) 2.dp else 1.dp, if (lit) glow else border, shape)
}

/** Clickable by touch and, when focused, by the remote's OK key; a long press runs [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.focusClickable(onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
    combinedClickable(onLongClick = onLongClick, onClick = onClick)

/** A chip's click; [ripple] shows the pressed ripple. */
fun Modifier.chipClickable(onClick: () -> Unit, ripple: Boolean): Modifier =
    if (ripple) clickable(onClick = onClick) else clickable(interactionSource = null, indication = null, onClick = onClick)

/** The placeholder brush of a loading row. */
@Composable
fun rememberShimmerBrush(): Brush =
    remember { Brush.linearGradient(listOf(Color(0x1FFFFFFF), Color(0x3DFFFFFF), Color(0x1FFFFFFF))) }

/** One placeholder row of the channel list while it loads. */
@Composable
fun ShimmerRow(brush: Brush) {
    Box(Modifier.fillMaxWidth().height(132.dp).clip(RoundedCornerShape(20.dp)).background(brush))
}

/** A round icon button of the side rail; [label] is read out and [selected] marks the current section. */
@Composable
fun IconActionButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    size: Dp,
    tint: Color = AppColors.textSecondary,
    selected: Boolean = false,
) {
    // Focus is held in local state so both the glow and the icon tint can react to it.
    var focused by remember { mutableStateOf(false) }
    // onFocusChanged sits before clickable, which makes the box focusable, so it sees that focus.
    // The clip in focusGlow also keeps the click ripple inside the circle.
    Box(
        Modifier
            .size(size)
            .onFocusChanged { focused = it.isFocused }
            .focusGlow(focused, CircleShape, if (selected) AppColors.selectedBackground() else AppColors.cardBackground,
                AppColors.accent, null, AppColors.cardBorder, false)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon takes 46% of the button, so a 56 dp button gets an icon of about 25.8 dp. It is
        // accent-tinted when selected or focused.
        Icon(icon, label, Modifier.size(size * 0.46f), tint = if (selected || focused) AppColors.accent else tint)
    }
}

/** A text button (the retry of a failed list). */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick) {
        // BodyFont is set directly on the label, with 8 dp of extra horizontal padding inside the
        // button.
        Text(text, Modifier.padding(horizontal = 8.dp), fontFamily = BodyFont)
    }
}

/**
 * Returns the same icon as ChannelListIcon.
 */
fun AllChannelsIcon(): ImageVector = app.ui.icons.listIcon()

/**
 * Because this is a getter, app.ui.icons.liveTvIcon() is called on every read.
 */
val LiveTvIcon: ImageVector get() = app.ui.icons.liveTvIcon()

/**
 * The outlined star from the Material icon set.
 */
fun StarIcon(): ImageVector = Icons.Filled.StarBorder

fun FavoriteIcon(): ImageVector = app.ui.icons.FavoriteIcon

val StatusIcon: ImageVector get() = Icons.Filled.Tv

fun ChannelListIcon(): ImageVector = app.ui.icons.listIcon()

fun BackIcon(): ImageVector = app.ui.icons.backIcon()
