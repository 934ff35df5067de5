package app.ui.hide

import com.telvivik.player.data.hide.VisibilityState
import com.telvivik.player.data.local.entity.ChannelEntity

/**
 * A channel paired with its visibility [state] and whether it was [moved].
 */
data class ItemRow(
    val entity: ChannelEntity,
    val state: VisibilityState,
    val moved: Boolean,
) {
    /**
     * Display title: the custom name when set and not blank, otherwise the channel's name.
     */
    fun displayName(): String =
        entity.customName?.takeUnless { it.isBlank() } ?: entity.name
}
