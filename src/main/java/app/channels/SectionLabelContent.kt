/*
 * Renders a section header that joins a label and a preformatted count; the instance, called with
 * the item scope and composer, forwards to its stored composable.
 */
package app.channels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui2.components.SectionHeader

/** The title over the matching channels: [label] and the formatted [count]. [kind] is its lambda number. */
class SectionLabelContent(private val label: String, private val count: String, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Example: label "News" and count "12" read "News · 12"; the count is shown exactly as given,
     * with no formatting here.
     */
    private val content: @Composable LazyItemScope.() -> Unit = { SectionHeader("$label \u00b7 $count") }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, composer, changed)
    }
}
