/*
 * Gives Java callers small Compose pieces for titles, icons and setting tiles. The file-name
 * annotation makes Java see them as static methods of HeaderTexts. Colours arrive as the raw long
 * bits of a Color, and each piece turns them back before drawing.
 */
@file:JvmName("HeaderTexts")

package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// Compose pieces the compiled catch-up rows (CatchUpContent) call from Java: colours come as the
// packed Color value (a long), which is what Java holds for a Color.

/** A title over a subtitle, both in [color]. */
@Composable
fun Header(title: String, subtitle: String, color: Long, modifier: Modifier? = null) {
    // A null modifier passed from Java falls back to the empty Modifier.
    Column(modifier ?: Modifier) {
        // toULong keeps the bit pattern, so the long a Java caller holds becomes the same Color
        // again; title and subtitle share it and both cut off with an ellipsis after one line.
        Text(title, color = Color(color.toULong()), style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = Color(color.toULong()), style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** [icon] at [sizeDp] in [color], without a description. */
@Composable
fun TintedIcon(icon: ImageVector, sizeDp: Int, color: Long) {
    Icon(icon, null, Modifier.size(sizeDp.dp), tint = Color(color.toULong()))
}

/**
 * One tile of a row of player settings: [icon], [title] and the current [value]; [primary] marks
 * the leading tile. A click runs [onClick].
 */
@Composable
fun ActionTile(title: String, value: String, onClick: () -> Unit, modifier: Modifier, icon: ImageVector, primary: Boolean, badge: String? = null) {
    // The click goes on the caller's modifier, so the whole surface is the target. Primary tiles
    // stand out only by their higher tonal elevation, 6dp against 2dp.
    Surface(
        modifier.clickable(onClick = onClick),
        shape = MaterialTheme.shapes.medium,
        tonalElevation = if (primary) 6.dp else 2.dp,
    ) {
        Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, null, Modifier.size(24.dp))
            Text(title, style = MaterialTheme.typography.labelLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A non-null badge replaces the value text rather than being added to it.
            Text(badge ?: value, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
