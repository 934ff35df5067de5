/*
 * Wraps the app's content in its theme, optionally under a scaled LocalDensity.
 */
@file:JvmName("ResultKt")

package app.channels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.ui2.ProvideAppTheme

/**
 * The root container: the app theme around [content]. A [scale] above 0 other than 1 scales the
 * density (sizes and text alike); the default keeps the device's density.
 */
@Composable
fun container(scale: Float = 1f, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    // Example: a device density of 2.0 with scale 1.5 gives 3.0 and keeps the font scale. A scale
    // of 0, below 0 or exactly 1 keeps the device value.
    val scaled = if (scale > 0f && scale != 1f) Density(density.density * scale, density.fontScale) else density
    CompositionLocalProvider(LocalDensity provides scaled) {
        ProvideAppTheme(content)
    }
}
