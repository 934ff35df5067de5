/*
 * Makes an element clickable through Compose's clickable, with an interaction source of its own
 * and the Material ripple only when asked for.
 */
package app.ui.focus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Focusable and clickable by the remote's centre key or a touch. Callers draw their own focus
 * border and scale, so the press ripple is drawn only when [ripple] is true.
 */
fun Modifier.tvClickable(onClick: () -> Unit, ripple: Boolean = false): Modifier = composed {
    // Remembered inside composed, so each modified element keeps one source across recompositions.
    val interactions = remember { MutableInteractionSource() }
    clickable(interactions, if (ripple) ripple() else null, onClick = onClick)
}
