package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppColors
import app.ui.theme.DpValues

/** A profile avatar: a plain solid circle with the first letter of its name. */
@Composable
fun renderAvatarOrIcon(url: String, contentDescription: String, size: Dp, isChecked: Boolean) {
    Box(
        modifier = Modifier.size(size).clip(CircleShape)
            .background(if (isChecked) DpValues.accent else AppColors.surface)
            .semantics { this.contentDescription = contentDescription },
        contentAlignment = Alignment.Center,
    ) {
        Text(contentDescription.take(1).uppercase(), color = DpValues.textPrimary)
    }
}
