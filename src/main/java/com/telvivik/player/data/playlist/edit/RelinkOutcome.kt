package com.telvivik.player.data.playlist.edit

/**
 * Outcome of relinking a playlist. [unmatched] lists the items that couldn't be
 * matched to the new playlist; the counts report how many entries were relinked.
 */
data class RelinkOutcome(
    val favoritesRelinked: Int = 0,
    val hiddenRelinked: Int = 0,
    val schedulesRelinked: Int = 0,
    val unmatched: List<UnmatchedItem> = emptyList()
) {
    /**
     * True when at least one item could not be matched; the relink counts alone never reveal this,
     * so check it separately.
     */
    val hasUnmatched: Boolean get() = unmatched.isNotEmpty()
}
