/*
 * Draws a placeholder mark in the theme's primary colour; its size follows height alone.
 */
package app.branding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The app's mark: a plain placeholder solid shape of [height] (the logo art is not in the build). */
@Composable
fun AppLogo(modifier: Modifier, height: Dp, @Suppress("UNUSED_PARAMETER") large: Boolean) {
    Box(modifier) {
        // The mark is three times as wide as it is tall, with corners a quarter of the height; for
        // example, 40 dp gives 120 × 40 dp with 10 dp corners.
        Box(Modifier.height(height).width(height * 3).background(MaterialTheme.colorScheme.primary, RoundedCornerShape(height / 4)))
    }
}
