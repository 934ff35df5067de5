/*
 * Draws a leading chip row in a lazy list and offers it in the raw (scope, composer, changed) call
 * form. invoke casts the composable body to ComposableLambda and runs it with the caller's
 * composer and change flags. That lets this object stand where a compiled lazy item body is
 * expected, while the chip itself is ordinary Compose code.
 */
package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.search.ChannelActions
import app.search.FilterState
import app.ui2.components.FilterChipItem
import com.telvivik.player.R

/**
 * The "all" row ahead of the category rows of a channel list: marked while the [filter] has no
 * category, it clears the category through [actions]; it holds [focus], so the list can put focus
 * on it. [categories] is the list's category state, which the other rows read.
 */
class AllCategoriesContent(
    private val focus: FocusRequester,
    private val actions: ChannelActions,
    private val filter: FilterState,
    private val categories: MutableState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The Box carries the focus requester, so a requestFocus on that requester lands on the chip's
     * box and not on a category row.
     */
    private val content: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.focusRequester(focus)) {
            // The selected flag is read during composition, so the chip's mark follows each change
            // to the filter's category.
            FilterChipItem(stringResource(R.string.all), filter.selected == null) { actions.selectCategory(null) }
        }
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, composer, changed)
    }
}
