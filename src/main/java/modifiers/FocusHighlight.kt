/*
 * Derives the fill, border and scale of a focusable element from a focus flag the caller tracks
 * and passes in.
 */
package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Focus look of a TV control: clipped to [shape], filled with [background] and outlined with
 * [border] while not focused; filled with [focusedBrush] (or [focusedBackground] without one)
 * while [focused], slightly enlarged when [scaleOnFocus] is set.
 */
fun Modifier.focusHighlight(
    focused: Boolean,
    shape: Shape,
    background: Color,
    focusedBackground: Color,
    focusedBrush: Brush?,
    border: Color,
    scaleOnFocus: Boolean,
): Modifier {
    // Scaling comes first, so the clip and fill grow with the element; 1.05 draws a 200dp card at
    // 210dp.
    val scaled = if (focused && scaleOnFocus) this.scale(1.05f) else this
    // The clip also confines any child content to the shape, not just the fill.
    val clipped = scaled.clip(shape)
    return if (focused) {
        if (focusedBrush != null) clipped.background(focusedBrush, shape) else clipped.background(focusedBackground, shape)
    } else {
        // Only the unfocused state draws the 1dp border, so gaining focus removes it.
        clipped.background(background, shape).border(1.dp, border, shape)
    }
}
