package ui.common

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable by touch and, when focused, by the remote's OK key. On TV the focus highlight shows
 * the target, so the press ripple is drawn only when [showIndication] is set.
 */
fun Modifier.tvClickable(onClick: () -> Unit, showIndication: Boolean = false): Modifier = composed {
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (showIndication) LocalIndication.current else null,
        onClick = onClick,
    )
}
