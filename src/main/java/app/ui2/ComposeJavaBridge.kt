package app.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Java-callable names for the Compose calls whose Kotlin names are mangled (they take Dp or
 * Color), used by the compiled Compose Java in app.ui2 (ComposableLabels).
 */
object ComposeJavaBridge {
    /** Modifier.height. */
    @JvmStatic
    @JvmName("height")
    fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

    /** TextStyle.copy with only the colour changed. */
    @JvmStatic
    @JvmName("copyColor")
    fun copyColor(style: TextStyle, color: Color): TextStyle = style.copy(color = color)
}
