/*
 * Wraps a material3 Surface with the app's colours as defaults, so panels share one background and
 * text colour unless a caller overrides them. The two file annotations merge this file's functions
 * into one DividerKt class with the other files that carry them. elevation sets only the shadow;
 * tonal elevation keeps Surface's default.
 */
@file:JvmName("DividerKt")
@file:JvmMultifileClass

package app.multi

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** A surface in the app background colour holding [content] (the screen's panel). */
@Composable
fun panel(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = AppColors.background,
    contentColor: Color = AppColors.textPrimary,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // With the default null border no outline is drawn.
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        shadowElevation = elevation,
        border = border,
        content = content,
    )
}
