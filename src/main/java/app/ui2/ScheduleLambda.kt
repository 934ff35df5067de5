/*
 * Draws one of three catch-up UI pieces, chosen by an index fixed at construction. Index 0 fills a
 * row with one navigation item per screen. Index 1 shows an all-channels option that clears the
 * category through the view model. Any other index shows a documentary toggle that flips the
 * Boolean held in selection. Every branch reads selection, which is shared with the caller.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorProvider
import com.telvivik.player.R

class ScheduleLambda(val viewModel: CatchupViewModel,
                     val selection: MutableState<*>,
                     val index : Int) {

    /**
     * Secondary constructor that takes its two arguments in swapped order and fixes index to 0,
     * the bottom navigation branch.
     */
    constructor(selection: MutableState<*>, vm: CatchupViewModel) : this(vm, selection,0)

    @Composable
    operator fun invoke(scope: Any?): Any {

       when(index){
           0 -> {
               // BottomNavigationItem is an extension on RowScope, so this branch requires a
               // RowScope receiver; any other scope makes the cast throw.
               val row = scope as RowScope
               // One navigation item per screen; the item whose key equals the stored value is selected
                 screens.forEach { screen ->
                     val selected = selection.value == screen.key
                     // Keyed on selection, screen and viewModel, so each item keeps the same
                     // action object across recompositions until one of them changes.
                     val onClick = remember(selection, screen, viewModel) {
                         ScreenSelectionAction(
                             screen,
                             viewModel,
                             selection as MutableState<String?>,
                             1)
                     }
                     row.BottomNavigationItem(
                         selected = selected,
                         onClick = onClick,
                         icon = { Icon(screen.icon, null) },
                         label = { Text(stringResource(screen.label)) },
                         selectedContentColor = MaterialTheme.colorScheme.primary,
                         unselectedContentColor = ColorProvider.inactive,
                     )
                 }
           }
           // Selected while no value is stored; the click calls setCategory(null) and does not
           // write selection itself.
           1 -> {
               val c = scope as LazyItemScope
               SelectableOption(
                   text = stringResource(R.string.all_channels),
                   selected = (selection.value == null),
                   onClick = remember(viewModel) { { viewModel.setCategory(null) } },
               )
           }
           else -> {
               // The click writes the opposite of what isSelectionActive currently reports, so
               // each tap toggles the option.
               val c = scope as LazyItemScope
               SelectableOption(
                   text = stringResource(R.string.group_show_documentary),
                   selected = isSelectionActive(selection),
                   onClick = remember(viewModel, selection) { { (selection as MutableState<Boolean>).value = !isSelectionActive(selection) } },
                   trailing = OptionLambdas.trailing,
                   )
           }
        }
        return Unit
    }
}
