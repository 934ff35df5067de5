/*
 * Pairs one ContentEditEntity with a title and three optional values, where, place and was, each
 * defaulting to null.
 */
package app.ui.hide

import com.telvivik.player.data.local.entity.ContentEditEntity

internal data class ChangeRow(
    val edit: ContentEditEntity,
    val title: String,
    val where: String? = null,
    val place: Int? = null,
    val was: Int? = null
)
