/*
 * Wraps a composable row body in the raw lazy-item function type, so search result lists can pass
 * an instance as item content. Channel rows open or favourite through the shared ChannelActions.
 * Category rows show their channel count and narrow the list when picked.
 */
package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.data.model.Category
import app.data.model.Channel
import app.settings.ActionItem
import app.ui2.components.ChannelListItem
import java.text.NumberFormat

/** One search result row by index: kind 0 a channel of [items], any other kind a category. */
class SearchItemContent(
    private val items: List<*>,
    private val actions: ChannelActions,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        if (kind == 0) {
            val channel = items[index] as Channel
            ChannelListItem(channel, "LIVE", false, false, index.toLong(), { actions.openChannel(channel) }, { actions.toggleFavorite(channel) })
        } else {
            val category = items[index] as Category
            // The count is formatted for the default locale, e.g. 1234 shows as "1,234" in
            // English. A pick passes the category id to selectCategory.
            ActionItem(category.name, NumberFormat.getIntegerInstance().format(category.channelCount)) { actions.selectCategory(category.id) }
        }
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, index, composer, changed)
    }
}
