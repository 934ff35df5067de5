/*
 * Builds the settings rows on one private layout. A title with an optional second line sits on the
 * left, a trailing part on the right, and a translucent highlight shows while the row has focus.
 * The public rows differ only in their trailing part and whether a click is wired.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import common.focusClickable

/** The rows of the settings sections: a title with an optional line under it and a trailing part. */
@Composable
private fun ItemRow(title: String, subtitle: String?, onClick: (() -> Unit)?, trailing: @Composable () -> Unit) {
    // A focus flag kept across recompositions drives the highlight; it starts false.
    var focused by remember { mutableStateOf(false) }
    // clip comes first, so the highlight is drawn inside 14dp rounded corners. onFocusChanged
    // reports on focus targets that follow it in the chain, so it goes ahead of the click
    // modifier.
    val base = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).onFocusChanged { focused = it.isFocused }
    // Rows without onClick get no click modifier and do not respond to clicks. The highlight is
    // drawn before padding, so it covers the padded area.
    Row(
        modifier = (if (onClick != null) base.focusClickable(onClick) else base)
            .background(if (focused) Color(0x14FFFFFF) else Color.Transparent)
            .padding(horizontal = 26.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text take the space left after the trailing part.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = AppColors.TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.Body)
            if (subtitle != null) Text(subtitle, color = AppColors.TextSecondary, fontSize = 14.sp, fontFamily = AppFonts.Body)
        }
        trailing()
    }
}

/** A row that shows the current [value] and opens a picker or editor on click. */
@Composable
fun TextFieldItem(title: String, subtitle: String?, value: String, onClick: () -> Unit) =
    ItemRow(title, subtitle, onClick) { Text(value, color = AppColors.Accent, fontSize = 15.sp, fontFamily = AppFonts.Body) }

/** An on/off row; a click flips [checked]. */
@Composable
fun ToggleItem(title: String, subtitle: String?, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    ItemRow(title, subtitle, { onCheckedChange(!checked) }) { Switch(checked = checked, onCheckedChange = null) }

/** A row that runs an action on click. */
@Composable
fun ActionItem(title: String, subtitle: String?, onClick: () -> Unit) = ItemRow(title, subtitle, onClick) {}

/** A read-only row: a label and its value. */
@Composable
fun InfoItem(title: String, value: String) = ItemRow(title, value, null) {}

/**
 * A 1dp line inset by the rows' 26dp side padding. The 8dp vertical padding sits outside the
 * height, so the divider takes 8 + 1 + 8 = 17dp.
 */
@Composable
fun ItemDivider() {
    Box(Modifier.fillMaxWidth().padding(horizontal = 26.dp, vertical = 8.dp).height(1.dp).background(Color(0x1FFFFFFF)))
}
