/*
 * Draws the leading "all" chip of a lazy filter list. It is exposed as the raw three-argument
 * lambda that a LazyItemScope item takes. invoke hands the caller's scope, composer and change
 * flags straight to the composable content.
 */
package app.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.ui2.components.FilterChipItem
import com.telvivik.player.R

/**
 * The "all" row ahead of a filter list: marked while nothing is [selected], it picks null; it holds
 * [focus], so the list can put focus on it. [kind] is its lambda number.
 */
class SelectableRowContent(
    private val selected: Long?,
    private val onSelect: (Any?) -> Any?,
    private val focus: FocusRequester,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Built once per instance, so it keeps the selected, onSelect and focus given at construction.
     */
    private val content: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.focusRequester(focus)) {
            // Choosing null clears the filter; any non-null selected id leaves this chip unmarked.
            FilterChipItem(stringResource(R.string.all), selected == null) { onSelect(null) }
        }
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, composer, changed)
    }
}
