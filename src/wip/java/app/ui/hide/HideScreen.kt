package app.ui.hide

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvivik.player.R
import com.telvivik.player.data.hide.TagSummary
import com.telvivik.player.data.hide.VisibilityFilter
import app.ui.icons.HiddenIcon
import input.tvClickable
import app.ui.theme.AccentColor
import app.ui.theme.FocusRingColor
import app.ui.theme.FontFamilyHolder
import app.ui.theme.MutedTextColor
import app.ui.theme.PrimaryTextColor
import app.ui.theme.SecondaryTextColor

// Colors
val NeutralGray = Color(0xFF8B8F99)
val ChipBackground = Color(0x14FFFFFF)
val ChipTextColor = Color(0xFFC9CDD6)
val ColorHighlight = Color(0xFF60A5FA)
val ScrimColor = Color(0x0AFFFFFF)

@Composable
fun HideFilterOptions(
    filter: VisibilityFilter,
    counts: Triple<Int, Int, Int>,
    onSelect: (VisibilityFilter) -> Unit,
) {
    Row(
        modifier = Modifier.height(60.dp).clip(RoundedCornerShape(16.dp))
            .background(ScrimColor)
            .border(1.dp, Color(0x1AFFFFFF), RoundedCornerShape(16.dp))
            .padding(5.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each entry pairs a filter with its label, then with the matching count: first is ALL,
        // second SHOWN, third HIDDEN, so the Triple passed in must follow that order.
        val options = listOf(
            Pair(VisibilityFilter.ALL, stringResource(R.string.absl_misc_label_all)) to counts.first,
            Pair(VisibilityFilter.SHOWN, stringResource(R.string.absl_misc_header_shown)) to counts.second,
            Pair(VisibilityFilter.HIDDEN, stringResource(R.string.absl_misc_header_hidden)) to counts.third,
        )

        for ((option, count) in options) {
            val (opt, label) = option
            // remember is keyed by call position inside the loop, so each of the three options
            // keeps its own focus flag; changing the list length or order between recompositions
            // would shift which flag belongs to which option.
            var isFocused by remember { mutableStateOf(false) }
            val selected = opt == filter
            // Focus takes priority over selection, so a focused selected option shows the focus
            // colour rather than the selected tint.
            val bg = when {
                isFocused -> FocusRingColor
                selected -> Color(0x1AFFFFFF)
                else -> Color.Transparent
            }

            // Background is drawn after clipping, so both fill and focus border follow the 12dp
            // rounded shape; the border width drops to zero when unfocused.
            Row(
                modifier = Modifier.fillMaxHeight()
                    .clip(RoundedCornerShape(12.dp))
                    .onFocusChanged { isFocused = it.isFocused }
                    .background(bg)
                    .border(
                        if (isFocused) 2.dp else 0.dp,
                        if (isFocused) AccentColor else Color.Transparent,
                        RoundedCornerShape(12.dp),
                    )
                    .tvClickable(onClick = { onSelect(opt) })
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    label,
                    color = if (!selected && !isFocused) SecondaryTextColor else PrimaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilyHolder.monoMedium,
                )
                Text(
                    formatCount(count),
                    modifier = Modifier.padding(start = 8.dp),
                    color = if (selected) AccentColor else MutedTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamilyHolder.monoMedium,
                )
            }
        }
    }
}

@Composable
fun SectionHeader(title: String, count: Int) {
    Row(
        modifier = Modifier.padding(start = 18.dp, top = 12.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title.uppercase(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilyHolder.monoMedium,
            color = AccentColor,
            letterSpacing = 1.4.sp,
        )
        Text(
            text = "  ${formatCount(count)}",
            fontSize = 13.sp,
            fontFamily = FontFamilyHolder.monoMedium,
            color = MutedTextColor,
        )
    }
}

@Composable
fun StatusChip(label: String, status: VisibilityState) {
    val shape = RoundedCornerShape(8.dp)
    // Colours follow the order in which the statuses are declared.
    Row(
        modifier = Modifier
            .height(30.dp)
            .clip(shape)
            .background(
                when (status.ordinal) {
                    0 -> ChipBackground
                    1 -> Color.Transparent
                    // Hard-coded ordinals tie these colours to VisibilityState's declaration
                    // order; reordering or adding entries changes or breaks the chip styling
                    // silently, and any ordinal past 2 throws at composition time.
                    2 -> Color(0x1F22A3E8)
                    else -> throw NoWhenBranchMatchedException()
                },
            )
            .border(
                1.dp,
                when (status.ordinal) {
                    0 -> Color.Transparent
                    1 -> Color(0x3DFFFFFF)
                    2 -> Color(0x7322A3E8)
                    else -> throw NoWhenBranchMatchedException()
                },
                shape,
            )
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        // Only HIDDEN gets the icon; the other states show text alone.
        if (status == VisibilityState.HIDDEN) {
            Icon(
                imageVector = HiddenIcon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ChipTextColor,
            )
        }
        Text(
            label,
            color = when (status.ordinal) {
                0 -> ChipTextColor
                1 -> SecondaryTextColor
                2 -> AccentColor
                else -> throw NoWhenBranchMatchedException()
            },
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilyHolder.monoMedium,
            maxLines = 1,
        )
    }
}

@Composable
fun CountCard(
    label: String,
    active: Boolean,
    dimmed: Boolean,
) {
    val shape = RoundedCornerShape(10.dp)
    // Dimmed wins over active: a card that is both dimmed and active renders with the muted
    // colours.
    val (bg, border, textC) = when {
        dimmed -> Triple(Color(0x0DFFFFFF), Color(0x24FFFFFF), MutedTextColor)
        active -> Triple(Color(0x1F22A3E8), Color(0x6122A3E8), AccentColor)
        else -> Triple(Color(0x1F60A5FA), Color(0x6160A5FA), ColorHighlight)
    }

    Box(
        modifier = Modifier
            .widthIn(min = 56.dp)
            .height(38.dp)
            .clip(shape)
            .background(bg)
            .border(1.dp, border, shape)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = textC,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilyHolder.monoMedium,
            letterSpacing = 1.sp,
            maxLines = 1,
        )
    }
}

/* ---------- Hide list items ---------- */

@Composable
fun HideItemEntry(
    tag: TagSummary,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester,
    selected: Boolean = false,
    hasChangedState: Boolean = false,
    onFocusChanged: ((Boolean) -> Unit)? = null,
    onSelect: (() -> Unit)? = null,
    onToggle: () -> Unit,
) {
    val summaryText = buildSummary(tag)

    // The third argument is the visible state, so a hidden tag is passed as false.
    HoveringItemCard(
        tag.name,
        summaryText,
        !tag.isHidden,
        focusRequester,
        nextFocusRequester,
        badge = { ItemBadge(tag) },
        info = { ItemDetail(tag) },
        onSelect = onSelect,
        onLongPress = onSelect,
        selected = selected,
        hasChangedState = hasChangedState,
        onFocusChanged = onFocusChanged,
        onToggleVisibility = onToggle,
    )
}
