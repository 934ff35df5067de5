package common

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Clickable by touch and, when focused, by the remote's OK key. */
fun Modifier.focusClickable(onClick: () -> Unit): Modifier = this.clickable(onClick = onClick)
