/*
 * Pairs a category summary with its channel section as list item state, so data equality compares
 * both.
 */
package app.hide.ui

import com.telvivik.player.data.hide.CategorySummary
import app.ui.hide.ChannelSelection

data class HideCategoryKey(
    val category: CategorySummary,
    val section: ChannelSelection,
) : ItemUiState {
    override fun toString(): String = "Category(c=$category, section=$section)"
}
