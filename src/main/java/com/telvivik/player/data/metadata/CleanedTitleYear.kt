/*
 * Pairs a title with an optional year, printed as Cleaned(title=..., year=...).
 */
package com.telvivik.player.data.metadata

data class CleanedTitleYear(
    val title: String,
    val year: Int?
) {
    override fun toString(): String = "Cleaned(title=$title, year=$year)"
}
