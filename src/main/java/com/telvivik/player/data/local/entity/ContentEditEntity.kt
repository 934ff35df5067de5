package com.telvivik.player.data.local.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * A staged "Manage Content" edit for a profile's playlist.
 *
 * Key shapes by [level]:
 *  - [COUNTRY]  which country group a category sits in.
 *  - [CATEGORY] a category-level edit.
 *  - [ITEM]     an item-level edit.
 */
@Entity(
    tableName = "content_edits",
    primaryKeys = ["profileId", "playlistId", "op", "level", "kind", "itemKey"],
    indices = [Index("playlistId")],
)
/**
 * The composite key allows one row per (profile, playlist, op, level, kind, itemKey), so staging
 * the same edit again for an entry replaces its earlier row rather than adding one.
 */
data class ContentEditEntity(
    val profileId: Long,
    val playlistId: Long,
    /** Operation: [SORT_AZ] | [MOVE] | [FIRST] | [RENAME]. */
    val op: String,
    /** Scope level: [COUNTRY] | [CATEGORY] | [ITEM]. */
    val level: String,
    /** A content kind, or [ALL_KINDS] for kind-agnostic rows. */
    val kind: String,
    /** Key of the edited entry within its level and kind. */
    val itemKey: String,
    val position: Int = 0,
    /** Staging order of the edit. */
    val seq: Long = 0,
    /** Name to apply with a [RENAME]. */
    val customName: String? = null,
    val label: String? = null,
    val categoryName: String? = null,
    val imageUrl: String? = null,
    val epgChannelId: String? = null,
    val updatedAtSec: Long = 0L,
) {
    /**
     * These strings are stored in the op and level columns, so renaming a value orphans rows
     * already saved under the old one.
     */
    companion object {
        const val MOVE = "MOVE"
        const val FIRST = "FIRST"
        const val SORT_AZ = "SORT_AZ"
        const val RENAME = "RENAME"

        /**
         * Level values are persisted too; only these three key shapes are described above.
         */
        const val COUNTRY = "COUNTRY"
        const val CATEGORY = "CATEGORY"
        const val ITEM = "ITEM"

        /** Kind value for kind-agnostic rows. */
        const val ALL_KINDS = "ALL"
    }
}
