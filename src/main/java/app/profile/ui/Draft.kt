package app.profile.ui

import app.compose.ButtonColors

/**
 * Local editable draft. [newPin]/[removePin] defer PIN changes until save;
 * nothing here touches the DB until the draft is saved.
 */
data class Draft(
    val name: String = "",
    val avatar: String = ButtonColors.avatarColors.first(),
    val isKids: Boolean = false,
    val hasPin: Boolean = false,
    val newPin: String? = null,
    val removePin: Boolean = false,
)
