/*
 * Renders one of two search section headers, chosen by [kind]; the instance forwards its item
 * scope and composer to the stored composable.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import app.search.SearchResults
import app.ui2.components.SectionHeader
import com.telvivik.player.R

/**
 * The title over a section of [results]: kind 2 over the best matches, any other kind over the
 * matching categories; each title carries the section's size.
 */
class SectionTitleContent(private val results: SearchResults, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.() -> Unit = {
        if (kind == 2) {
            // Example: five top results give the results string followed by " · 5". Any kind other
            // than 2, including 0, takes the categories branch below.
            SectionHeader(stringResource(R.string.results) + " \u00b7 " + results.topResults.size)
        } else {
            SectionHeader(stringResource(R.string.categories) + " \u00b7 " + results.groupResults.size)
        }
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, composer, changed)
    }
}
