package com.telvivik.player.data.hide

/**
 * Summary of one tag (a country or another group of categories) with its
 * item counts per kind.
 */
data class TagSummary(
    val code: String,
    val name: String,
    val isCountry: Boolean,
    val categories: Int,
    val live: Int,
    val movies: Int,
    val series: Int,
    /** Whether the tag is hidden. */
    val hidden: Boolean,
    /** Categories inside this tag the user kept despite the tag being hidden. */
    val keptCategories: Int,
    val firstRank: Int,
)
