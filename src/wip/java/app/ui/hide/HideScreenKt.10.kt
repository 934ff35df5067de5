package app.ui.hide

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvivik.player.data.hide.VisibilityState
import app.ui.theme.ColorProvider
import app.ui.theme.TypographyValues

// Shared helpers of the hide screen: the knob, the key-value rows and the hidden item row.
val unselectedTextColor = Color(0xFFE7E9ED)

fun readBoolState(state: MutableState<Boolean>): Boolean = state.value

@Composable
fun drawHideKnob(checked: Boolean) {
    // The track is 60 wide and the knob 27, so 3.dp start leaves a 3.dp margin on the left and
    // 30.dp leaves 60 - 30 - 27 = 3.dp on the right; change both ends together if the sizes
    // change.
    val offsetDp = animateDpAsState(if (checked) 30.dp else 3.dp, label = "hideKnob")
    Box(
        Modifier
            .size(60.dp, 33.dp)
            .clip(RoundedCornerShape(17.dp))
            .background(if (checked) ColorProvider.accent() else Color(0x29FFFFFF)),
        contentAlignment = Alignment.CenterStart
    ) {
        // The knob slides by its start padding.
        Box(
            Modifier
                .padding(start = offsetDp.value)
                .padding(vertical = 3.dp)
                .size(27.dp)
                .clip(CircleShape)
                .background(if (checked) ColorProvider.knobChecked else Color(0xFFBFC3CC))
        )
    }
}

@Composable
fun drawKeyValueRows(rows: List<Pair<String, String>>) {
    // The same value sets the spacing between pairs and the height of each key box, so changing it
    // changes both.
    val gap = 30.dp
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each pair renders its first value in a bordered box and its second as plain text after
        // it; an empty list yields an empty row that still takes its top padding.
        for ((tile, region) in rows) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .height(gap)
                        .widthIn(min = 32.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(Color(0x0FFFFFFF))
                        .border(1.dp, Color(0x38FFFFFF), RoundedCornerShape(7.dp))
                        .padding(horizontal = 9.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        tile,
                        color = unselectedTextColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = TypographyValues.fontFamily
                    )
                }
                Text(
                    region,
                    Modifier.padding(start = 10.dp),
                    color = ColorProvider.secondaryText,
                    fontSize = 15.sp,
                    fontFamily = TypographyValues.fontFamily
                )
            }
        }
    }
}

@Composable
fun drawHiddenItem(item: ChannelItemRow, language: String, menu: () -> Unit) {
    // The visibility flag is passed both to the text field and to the leading icon, so the two
    // always render from the same value.
    val sibling = item.state.isVisible()
    val cursor = VisibilityState.HIDDEN_BY_PARENT
    // An item hidden through its parent shows a fixed resource string instead of its own category;
    // a null category name becomes an empty subtitle.
    val valuesState = if (item.state == cursor) stringResource(2131689992) else item.entity.getCategoryName() ?: ""
    val slice = item.displayName()
    // Remembered so the interaction source survives recomposition of this item.
    val event = remember { MutableInteractionSource() }
    drawTextField(
        slice,
        valuesState,
        sibling,
        event,
        null,
        leadingContent = { drawHiddenItemIcon(sibling, language, item) },
        trailingContent = { drawHiddenItemBadge(item) },
        height = 62.dp,
        onClick = menu
    )
}
