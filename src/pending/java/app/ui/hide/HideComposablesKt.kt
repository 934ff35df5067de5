/*
 * Jetpack Compose building blocks for a channel-hiding screen: focusable option rows, a section
 * header, loading placeholder rows and a dispatcher for rename dialogs. Each row keeps its own
 * focus flag in remembered state, sets it from onFocusChanged, and on the next recomposition
 * derives its background, border and icon tint from that flag. RenameTargetDialog picks the rename
 * callbacks by target type, and each callback calls the view model and then onDismiss.
 */
package app.ui.hide

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.PlaceholderBar
import app.ui.components.focusClickable
import app.ui.components.placeholderBrush
import app.ui.icons.OptionIcon
import app.ui.theme.Accent
import app.ui.theme.AppFontFamily
import app.ui.theme.FocusedBackground
import app.ui.theme.IconInactive
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import java.util.Locale

/** Title colour of rows that are neither active nor focused. */
val unselectedTextColor = Color(0xFFE7E9ED)

/** Border colour of option rows that are not focused. */
val ShadowColor = Color(0x24FFFFFF)

/**
 * Row appearance comes from two flags, active from the caller and focused from local state, and
 * focus wins over active for the background, border, icon tint and title colour. A click moves
 * focus one step to the right instead of changing selection.
 */
@Composable
fun IconTitleSubtitleRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    active: Boolean,
    focusRequester: FocusRequester,
    onFocused: () -> Unit,
) {
    // Remembered so the flag survives recomposition; writing it from onFocusChanged recomposes the
    // row and restyles it.
    val focused = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current

    val shape = RoundedCornerShape(16.dp)

    // Clipping comes before background so the fill follows the 16 dp rounded corners instead of a
    // square box.
    val highlight = Modifier
        .fillMaxWidth()
        .padding(bottom = 4.dp)
        .clip(shape)
        .focusRequester(focusRequester)

    val rowBackground = highlight
        .onFocusChanged { state ->
            focused.value = state.isFocused
            // Fires only when focus is gained; losing focus only clears the flag.
            if (state.isFocused) onFocused()
        }
        .background(
            if (focused.value) FocusedBackground else if (active) Color(0x2422A3E8) else Color.Transparent,
        )
        .border(
            if (focused.value) 2.dp else 1.dp,
            if (focused.value) Accent else if (active) Color(0x6622A3E8) else Color.Transparent,
            shape,
        )

    // A click hands focus on to the content beside the row.
    val pressable = rowBackground.focusClickable(onClick = { focusManager.moveFocus(FocusDirection.Right) })

    // Padding added after the border and click handler is an inner inset, so the border and
    // clickable area cover the full row.
    val padded = pressable.padding(horizontal = 22.dp, vertical = 14.dp)

    Row(
        modifier = padded,
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Example: active=false and focused=false gives IconInactive; if either flag is true the
        // tint is Accent.
        val iconTint = if (!active && !focused.value) IconInactive else Accent

        Icon(icon, null, Modifier.size(24.dp), iconTint)

        Column {
            val titleColor = if (!active && !focused.value) unselectedTextColor else TextPrimary

            Text(
                title,
                color = titleColor,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            )

            val subtitlePadding = Modifier.padding(top = 3.dp)

            // The subtitle ignores focus, so a focused but inactive row keeps TextSecondary here
            // while its title turns TextPrimary.
            val subtitleColor = if (active) Accent else TextSecondary

            Text(
                subtitle,
                subtitlePadding,
                color = subtitleColor,
                fontSize = 14.sp,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/** Shows the rename dialog that fits [target]. */
@Composable
fun RenameTargetDialog(
    target: RenameTarget,
    viewModel: ChannelHideViewModel,
    enabled: Boolean,
    onDismiss: () -> Unit,
) {
    // Group and item targets differ only in the title resource, where the names come from (the
    // group itself versus entry.item) and which view model methods are called. Each rename or
    // reset callback calls onDismiss after the view model call, so the dialog closes once the
    // change is issued, and onDismiss is also passed through for cancel.
    when (target) {
        is GroupRenameTarget -> {
            val title = stringResource(2131690152)
            val group = target.group
            RenameDialog(
                title,
                group.name,
                group.customName,
                { newName: String ->
                    viewModel.renameGroup(target.group, newName)
                    onDismiss()
                },
                {
                    viewModel.resetGroupName(target.group)
                    onDismiss()
                },
                onDismiss,
                enabled,
            )
        }

        is ItemRenameTarget -> {
            val title = stringResource(2131690153)
            val entry = target.entry
            val name = entry.item.name
            val customName = entry.item.customName
            RenameDialog(
                title,
                name,
                customName,
                { newName: String ->
                    viewModel.renameItem(target.entry, newName)
                    onDismiss()
                },
                {
                    viewModel.resetItemName(target.entry)
                    onDismiss()
                },
                onDismiss,
                enabled,
            )
        }

        // Nothing to rename: close right away.
        is NoRenameTarget -> onDismiss()
    }
}

/** A header row: upper-case title, subtitle and optional trailing text. */
@Composable
fun TitleSubtitleHeader(
    title: String,
    backdrop: String,
    statusIcon: String?,
) {
    // The title and the backdrop text sit side by side, and any trailing text is pushed to the
    // right edge.
    val fillWidth = Modifier.fillMaxWidth()

    val padded = fillWidth.padding(start = 22.dp, top = 10.dp, end = 22.dp, bottom = 6.dp)

    Row(
        modifier = padded,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Locale.ROOT makes upper-casing independent of the device locale, so a title is cased the
        // same on every device.
        Text(
            title.uppercase(Locale.ROOT),
            color = TextSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            letterSpacing = 1.2.sp,
        )

        // The middle dot and the leading space are part of the string, so the backdrop text sits
        // right after the title with no extra spacing modifier.
        Text(
            " \u00b7 $backdrop",
            color = Accent,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
        )

        // With fill=true the spacer takes all leftover width, so the trailing text lands at the
        // end and the title stays at the start.
        Spacer(Modifier.weight(1.0F, true))

        // A null statusIcon drops the trailing text, and the spacer still fills the row.
        if (statusIcon != null) {
            Text(
                statusIcon,
                color = TextSecondary,
                fontSize = 13.sp,
                fontFamily = AppFontFamily,
            )
        }
    }
}

/** Placeholder rows shown while content loads. */
@Composable
fun LoadingPlaceholderRows() {
    // A single brush is created once and shared by every bar, so all bars draw with the same
    // brush.
    val palette = placeholderBrush()

    val inset = Modifier.padding(start = 22.dp, top = 12.dp)

    Column(
        modifier = inset,
        verticalArrangement = Arrangement.spacedBy(26.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        var rowIndex = 0
        // Seven entries of two bars each give 14 bars in total; entries are 26 dp apart and the
        // two bars within an entry are 10 dp apart.
        while (rowIndex < 7) {
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                PlaceholderBar(320.dp, palette, 18.dp)

                PlaceholderBar(520.dp, palette, 13.dp)
            }

            ++rowIndex
        }
    }
}

/** A focusable option row with an icon and a label. */
@Composable
fun SegmentedOptionRow(
    label: String,
    chosen: Boolean,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester?,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Focus changes only the border and icon tint here, and chosen changes only the label colour.
    val focused = remember { mutableStateOf(false) }

    val shape = RoundedCornerShape(16.dp)

    val shapedSize = modifier
        .height(60.dp)
        .clip(shape)
        .focusRequester(focusRequester)

    // With a next requester, pressing down moves focus to it explicitly; with null the empty
    // Modifier leaves the default focus search.
    val reduction = if (nextFocusRequester != null) {
        Modifier.focusProperties { down = nextFocusRequester }
    } else {
        Modifier
    }

    // then keeps the focus override after focusRequester in the chain and before the focus
    // listener.
    val bordered = shapedSize.then(reduction)

    // The background is the same in every state. Example: focused gives a 2 dp Accent border,
    // unfocused a 1 dp ShadowColor border.
    val pressable = bordered
        .onFocusChanged { focused.value = it.isFocused }
        .background(Color(0x0FFFFFFF))
        .border(
            if (focused.value) 2.dp else 1.dp,
            if (focused.value) Accent else ShadowColor,
            shape,
        )
        .focusClickable(onClick = onClick)

    val padded = pressable.padding(horizontal = 20.dp)

    Row(
        modifier = padded,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tint ignores chosen, so an unfocused chosen row still shows IconInactive.
        val radioTint = if (focused.value) Accent else IconInactive

        Icon(OptionIcon, null, Modifier.size(24.dp), radioTint)

        // Weight gives the label all width left after the icon, so a long label is cut with an
        // ellipsis on one line instead of pushing past the row.
        Text(
            label,
            Modifier.weight(1.0F, true),
            color = if (chosen) TextPrimary else TextSecondary,
            fontSize = 18.sp,
            fontFamily = AppFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
