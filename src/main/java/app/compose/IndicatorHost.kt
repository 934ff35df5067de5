/*
 * Provides a composition local defaulting to ServiceFactory(0) and a composable drawing a round
 * badge: a filled, bordered circle with a centered icon.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.icons.IconLibrary

// Defaults to an empty list.
val LocalItems = staticCompositionLocalOf(ServiceFactory(0))

@Composable
fun drawIndicator(
    height: Int = 30,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the fill follows the circle, and the caller's modifier is
    // applied before the square size.
    Box(
        modifier = modifier.size(height.dp)
            .clip(CircleShape)
            .background(Color(0xEB34D399))
            .border(2.dp, Color(0xFF0B0F19), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The icon takes 55% of the side, so a height of 30 gives 16.5 dp.
        Icon(
            imageVector = IconLibrary.cancel,
            contentDescription = null,
            modifier = Modifier.size(height.dp * 0.55f),
            tint = Color(0xFF052015),
        )
    }
}
