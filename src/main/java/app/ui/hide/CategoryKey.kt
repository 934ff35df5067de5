/*
 * Pairs a category summary with the channel section it belongs to.
 */
package app.ui.hide

import com.telvivik.player.data.hide.CategorySummary

internal data class CategoryKey(val category: CategorySummary, val section: ChannelSelection) : HideBanner {
    override fun toString() = "Category(c=$category, section=$section)"
}
