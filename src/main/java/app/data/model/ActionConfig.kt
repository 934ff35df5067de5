package app.data.model

/** One profile as the profile screens show it. */
data class ActionConfig(
    val id: Long,
    val name: String,
    val avatar: String,
    val isKids: Boolean,
    val hasPin: Boolean,
    val sortOrder: Int,
)
