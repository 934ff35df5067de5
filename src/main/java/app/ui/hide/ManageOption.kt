package app.ui.hide

import androidx.compose.ui.graphics.vector.ImageVector

/** One action shown on the Manage sheet. */
data class ManageOption(
    val icon: ImageVector,
    val label: String,
    val hint: String? = null,
    val danger: Boolean = false,
    val onClick: () -> Unit
)
