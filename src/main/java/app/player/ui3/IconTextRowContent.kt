/*
 * Draws a horizontal seek bar inside a BoxWithConstraints: a rounded translucent track with an
 * accent-coloured fill covering the fraction iconSize of its width, and a 20dp circular thumb
 * centred on the end of that fill. The thumb's offset comes from maxWidth, so this extension can
 * only run in a BoxWithConstraintsScope. isCompact switches to a taller track and gives the thumb
 * an accent glow and border.
 */
package app.player.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

class IconTextRowContent(
    private val iconSize: Float,
    private val isCompact: Boolean
) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // maxWidth turns the fraction into the thumb's start padding: with 300dp and iconSize 0.5
        // the padding is 150 - 10 = 140dp, so the 20dp thumb is centred on the fill edge; maxOf
        // keeps the padding at zero while width * iconSize is under 10dp.
        val width = maxWidth
        // Track with the filled part
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .fillMaxWidth()
                .height(if (isCompact) 8.dp else 6.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(color = Color(0x38FFFFFF), shape = RectangleShape)
        ) {
            // fillMaxWidth treats iconSize as a fraction of the track width, so 0.25 fills a
            // quarter of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth(iconSize)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = AppColors.accent(), shape = RectangleShape)
            )
        }
        // Thumb placed at the current fraction of the width
        Box(
            modifier = Modifier
                .padding(start = maxOf(0.dp, width * iconSize - 10.dp))
                .align(Alignment.CenterStart)
                .size(20.dp)
                .clip(CircleShape)
                .then(
                    if (isCompact) {
                        // Only compact mode adds the accent glow; the else branch passes an empty
                        // Modifier so the chain is left unchanged.
                        Modifier.shadow(
                            elevation = 8.dp,
                            shape = CircleShape,
                            ambientColor = AppColors.accent(),
                            spotColor = AppColors.accent()
                        )
                    } else {
                        Modifier
                    }
                )
                .background(color = AppColors.textPrimary, shape = RectangleShape)
                .border(
                    width = if (isCompact) 3.dp else 0.dp,
                    color = if (isCompact) AppColors.accent() else Color.Transparent,
                    shape = CircleShape
                )
        )
    }
}
