/*
 * Composables for a D-pad-driven screen that lists channels and their hide, move and rename
 * status. ChannelFilterRow draws four filter chips, each with a count, and reports the chosen
 * FilterType through onChange. ChannelListItem draws one channel row whose background, border,
 * opacity and subtitle follow its VisibilityState, its moving and dimmed flags and whether it has
 * a custom name. Each chip and row keeps only its own remembered focus flag, set by
 * onFocusChanged; the caller supplies the selected filter, the moving state and the focus
 * requesters.
 */
@file:JvmName("HideScreenKt")

package app.ui.hide

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvivik.player.R
import com.telvivik.player.data.hide.VisibilityState
import icons.MoveUpIcon
import modifier.dpadClickable
import modifier.dpadLongClickable
import theme.Accent
import theme.AppFontFamily
import theme.FocusedSurface
import theme.TextMuted
import theme.TextPrimary
import theme.TextSecondary

// Colour constants

val FocusedBorderColor = Color(0x8022A3E8)
/**
 * HiddenTextColor colours the titles of rows that are not visible, and MovedTextColor colours the
 * subtitles of moved, visible rows in ChannelListItem.
 */
val HiddenTextColor = Color(0xFF8B8F99)
val LightTextColor = Color(0xFFE7E9ED)
val FaintWhite = Color(0x14FFFFFF)
val SoftGreyColor = Color(0xFFC9CDD6)
val MovedTextColor = Color(0xFF60A5FA)
val FilterRowBackground = Color(0x0AFFFFFF)
val SoftWhite = Color(0x24FFFFFF)

// ── Channel filter toggle row ──

@Composable
fun ChannelFilterRow(
    filter: FilterType,
    options: List<Int>,
    focusRequester: FocusRequester,
    onChange: (FilterType) -> Unit
) {
    // This order sets both the chip order and the index into options, so options must hold at
    // least four counts or options[index] throws IndexOutOfBoundsException; options[2], for
    // example, is the count shown beside RENAMED.
    val entries = listOf(
        FilterType.ALL to R.string.channel_hide_filter_all,
        FilterType.MOVED to R.string.channel_hide_filter_moved,
        FilterType.RENAMED to R.string.channel_hide_filter_renamed,
        FilterType.HIDDEN to R.string.channel_hide_filter_hidden
    )
    Row(
        Modifier
            .height(60.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(FilterRowBackground)
            .border(1.dp, Color(0x1AFFFFFF), RoundedCornerShape(16.dp))
            .padding(5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        entries.forEachIndexed { index, (filterType, labelRes) ->
            val isFocused = remember { mutableStateOf(false) }
            // The four entries are distinct, so at most one chip matches filter and is drawn as
            // selected.
            val isSelected = filterType == filter
            // Only the first filter leads focus out to the given requester
            val ctxModifier = if (index == 0) Modifier.focusProperties { left = focusRequester } else Modifier
            Row(
                Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(12.dp))
                    .then(ctxModifier)
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .background(
                        if (isFocused.value) FocusedSurface
                        else if (isSelected) Color(0x1AFFFFFF)
                        else Color.Transparent
                    )
                    .border(
                        if (isFocused.value) 2.dp else 0.dp,
                        if (isFocused.value) Accent else Color.Transparent,
                        RoundedCornerShape(12.dp)
                    )
                    .dpadClickable(onClick = { onChange(filterType) })
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = labelRes),
                    color = if (!isSelected && !isFocused.value) TextSecondary else TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily
                )
                Text(
                    text = formatCount(options[index]),
                    modifier = Modifier.padding(start = 8.dp),
                    color = if (isSelected) Accent else TextMuted,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFontFamily
                )
            }
        }
    }
}

// ── Channel list item ──

@Composable
fun ChannelListItem(
    entry: ChannelEntry,
    focusRequester: FocusRequester,
    onFocused: () -> Unit,
    number: Int?,
    isMoving: Boolean,
    isDimmed: Boolean,
    onKeyEvent: ((KeyEvent) -> Boolean)?,
    onLongClick: (() -> Unit)?,
    onClick: () -> Unit
) {
    val isFocused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(16.dp)
    val state = entry.state
    val isVisible = state.isVisible
    val entity = entry.entity
    // Names starting with these markers are section separators, not real channels
    val isSeparator = entity.name.trim().let {
        // Trimming first means leading spaces do not defeat the check, so "  ### News" still
        // counts as a separator.
        it.startsWith("###") || it.startsWith("===") || it.startsWith("\u266c\u266c\u266c")
    }
    val hasCustomName = entity.customName != null

    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 74.dp)
            .alpha(if (isDimmed) 0.5f else 1f)
            .clip(shape)
            .focusRequester(focusRequester)
            .onFocusChanged {
                isFocused.value = it.isFocused
                // onFocused fires only when focus arrives, not when it leaves.
                if (it.isFocused) onFocused()
            }
            .background(
                Color(if (isMoving) 0x2422A3E8 else if (isFocused.value) 0x0FFFFFFF else 0x09FFFFFF)
            )
            .border(
                if (isMoving) 2.dp else 1.dp,
                if (isMoving) Accent else if (isFocused.value) FocusedBorderColor else Color(0x14FFFFFF),
                shape
            )
            .then(if (onKeyEvent != null) Modifier.onPreviewKeyEvent(onKeyEvent) else Modifier)
            .then(
                if (onLongClick != null) Modifier.dpadLongClickable(onLongClick, onClick)
                else Modifier.dpadClickable(onClick = onClick)
            )
            .padding(horizontal = 18.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While a row is being moved, two accent-tinted icons are stacked in front of its logo.
        if (isMoving) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(MoveUpIcon, null, Modifier.size(18.dp), tint = Accent)
                Icon(b_2.O0(), null, Modifier.size(18.dp), tint = Accent)
            }
        }
        // This fade stacks with the row's dimming, so a hidden, dimmed logo ends up at 0.5 × 0.45
        // = 0.225 opacity.
        Box(Modifier.alpha(if (isVisible) 1f else 0.45f), contentAlignment = Alignment.Center) {
            if (isSeparator) {
                showIconOrText(null, "#")
            } else {
                ChannelLogo(entity.logoUrl, entry.displayName)
            }
        }
        Column(Modifier.weight(1f)) {
            Text(
                text = entry.displayName,
                color = if (isVisible) TextPrimary else HiddenTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The number argument wins over entity.number, so number = 5 shows "#5" even if
            // entity.number is 12. If both are null the result is null, and listOfNotNull drops
            // it.
            val numberText = number?.let { "#$it" } ?: entity.number?.let { "#$it" }
            val isKept = state == VisibilityState.KEPT
            val isMoved = entry.isMoved
            // The branches are checked in order: kept, hidden by parent, not visible, then the
            // non-separator cases, and finally the separator label. A hidden separator therefore
            // shows the hidden label. Within the non-separator cases, moving beats renamed and
            // renamed beats moved. A visible, renamed and moved row with number 7 reads "renamed ·
            // original name · #7" in its localized strings.
            val subtitle = when {
                isKept -> stringResource(R.string.channel_kept)
                state == VisibilityState.HIDDEN_BY_PARENT -> stringResource(R.string.channel_hidden_by_parent)
                !isVisible -> listOfNotNull(stringResource(R.string.channel_hidden), numberText)
                    .joinToString(" \u00b7 ")
                !isSeparator -> when {
                    isMoving -> listOfNotNull(stringResource(R.string.channel_moving), numberText)
                        .joinToString(" \u00b7 ")
                    hasCustomName -> listOfNotNull(
                        stringResource(R.string.channel_renamed),
                        stringResource(R.string.channel_original_name, entity.name),
                        numberText
                    ).joinToString(" \u00b7 ")
                    isMoved -> listOfNotNull(stringResource(R.string.channel_moved), numberText)
                        .joinToString(" \u00b7 ")
                    else -> numberText ?: ""
                }
                else -> stringResource(R.string.channel_separator)
            }
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 3.dp),
                    color = if (!isKept && !isMoving) {
                        if (hasCustomName && isVisible) Color(0xFF34D399)
                        else if (isMoved && isVisible) MovedTextColor
                        else TextMuted
                    } else {
                        Accent
                    },
                    fontSize = 14.sp,
                    fontFamily = AppFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // Hidden badge
        drawHideKnob(isVisible)
    }
}
