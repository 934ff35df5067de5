package app.profiles

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.data.model.ActionConfig
import app.ui2.components.FilterChipItem

/**
 * One profile row of a filter list by index: its name, marked when its id is [selected]; picking it
 * hands the id to [onSelect]. [kind] is its lambda number.
 */
class ProfileFilterContent(
    private val profiles: List<*>,
    private val selected: Long?,
    private val onSelect: (Any?) -> Any?,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val profile = profiles[index] as ActionConfig
        FilterChipItem(profile.name, profile.id == selected) { onSelect(profile.id) }
    }

    // The composable body is a ComposableLambda; it runs with the caller's composer.
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Any as ComposableLambda)(scope, index, composer, changed)
    }
}
