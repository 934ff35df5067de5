/*
 * Supplies the body of one category chip in a lazy list: the instance is called with the item
 * scope, row index and composer, and forwards them to its stored composable. The row index selects
 * the element of [categories], which must be a Category, and the chip shows as selected when its
 * id equals the filter's current selection.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import app.data.model.Category
import app.search.ChannelActions
import app.search.FilterState
import app.ui2.components.FilterChipItem
import java.text.NumberFormat

/**
 * One category row of the channel filter by index: its name and channel count, marked when it is the
 * filter's selection; picking it narrows the list through [actions]. [state] holds the filter rows and
 * [kind] is the number the row had among the list's lambdas.
 */
class CategoryItemContent(
    private val categories: List<*>,
    private val actions: ChannelActions,
    private val filter: FilterState,
    private val state: MutableState<*>,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Label example: a category named News with 1234 channels reads "News 1,234" in a US English
     * default locale; an element that is not a Category throws ClassCastException here.
     */
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val category = categories[index] as Category
        val label = category.name + " " + NumberFormat.getIntegerInstance().format(category.channelCount)
        FilterChipItem(label, filter.selected == category.id) { actions.selectCategory(category.id) }
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, index, composer, changed)
    }
}
