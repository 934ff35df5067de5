/*
 * Defines two fixed status visuals behind one sealed type, so callers hold a StatusContent and
 * call render during composition. Screen shows a warning icon next to the loading status text in a
 * padded row. Overlay shows only a small glyph tinted with the primary color.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.glyphs.GlyphLibrary
import app.icons.IconLibrary
import app.ui.AppColors
import com.telvivik.player.R

/**
 * Because the class is sealed, its only subclasses are the two objects here, which lets a when
 * over it be exhaustive. render is composable, so it can only be called from composable code.
 */
sealed class StatusContent {
    @Composable
    abstract fun render()

    object Screen : StatusContent() {
        @Composable
        override fun render() {
            // Applies 12dp padding around the row and 10dp between the icon and the text.
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // With a null content description, accessibility services skip the icon and rely
                // on the text. The tint is a fixed color rather than a theme value.
                Icon(
                    imageVector = IconLibrary.warning(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(0xFF34D399)
                )
                // Copying AppColors.text keeps its other style settings and changes only the 12sp
                // size and 18sp line height.
                Text(
                    text = stringResource(R.string.loading_status),
                    style = AppColors.text.copy(
                        fontSize = 12.sp,
                        lineHeight = 18.sp
                    )
                )
            }
        }
    }

    object Overlay : StatusContent() {
        @Composable
        override fun render() {
            // The icon is emitted without a container, so the caller's layout places it.
            Icon(
                imageVector = GlyphLibrary.overlay(),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppColors.primary
            )
        }
    }
}
