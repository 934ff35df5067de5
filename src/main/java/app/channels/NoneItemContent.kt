/*
 * Supplies the body of the filter's "other" chip to a lazy list; invoked with the item scope and
 * composer, the instance forwards to its stored composable. The chip shows as selected when the
 * filter's selection equals FilterState.NONE, and picking it passes that same value to
 * selectCategory.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.search.CategoryFilter
import app.search.ChannelActions
import app.search.FilterState
import app.ui2.components.FilterChipItem
import com.telvivik.player.R
import java.text.NumberFormat

/**
 * The "none" row of the channel filter: the channels in no category, with their count from [state]
 * (a [CategoryFilter]); picking it narrows the list to them. [kind] is the row's lambda number.
 */
class NoneItemContent(
    private val actions: ChannelActions,
    private val filter: FilterState,
    private val state: MutableState<*>,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * [state] must hold a CategoryFilter or this cast throws. The label is the other string, a
     * space and the count, for example 1500 formatted as "1,500" in a US English locale.
     */
    private val content: @Composable LazyItemScope.() -> Unit = {
        val count = (state.value as CategoryFilter).otherCount
        val label = stringResource(R.string.other) + " " + NumberFormat.getIntegerInstance().format(count)
        FilterChipItem(label, filter.selected == FilterState.NONE) { actions.selectCategory(FilterState.NONE) }
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, composer, changed)
    }
}
