/*
 * Renders the trailing "more" line of a search result list. Called with the item scope and
 * composer, the instance forwards to its stored composable, which reads only [remaining] and the
 * capped flag of the results.
 */
package app.channels

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search.SearchResults
import com.telvivik.player.R
import java.text.NumberFormat

/**
 * The line under the shown channels of [results]: how many more match ([remaining]), with "+" when
 * the total was capped. [kind] is its lambda number.
 */
class MoreItemContent(private val results: SearchResults, private val remaining: Int, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Example: remaining 1234 with a capped total gives "1,234+" in a US English default locale,
     * so the line ends in " · 1,234+" after the more_2 string.
     */
    private val content: @Composable LazyItemScope.() -> Unit = {
        val count = NumberFormat.getIntegerInstance().format(remaining) + if (results.itemTotalCapped) "+" else ""
        Text(stringResource(R.string.more_2) + " \u00b7 " + count, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyMedium)
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, composer, changed)
    }
}
