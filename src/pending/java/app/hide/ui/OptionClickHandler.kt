/*
 * Turns a tap on one option chip into a selection change. It reads the current selection key from
 * the settings holder's CategoriesUi and passes the option's name to
 * ScreenViewModel.setSectionSearch, or passes null when that name is already selected.
 * OptionItemContent creates it with kind 0 or 1, and both kinds end in the same selection call.
 */
package app.hide.ui

import app.ui.hide.CategoriesUi
import app.ui.hide.ChannelHideInfo
import app.ui.hide.ScreenViewModel
import app.ui.hide.TagChip
import app.ui.hide.toggleKeys

class OptionClickHandler(
    @JvmField val state: ScreenViewModel,
    @JvmField val callbacks: ChannelHideInfo,
    @JvmField val option: TagChip,
    @JvmField val settingsHolder: O.Y_2,
    @JvmField val kind: Int
) : j4.a_2 {
    override fun a(): Any? {
        val result = W3.B_2.a
        val callbacks = this.callbacks
        val state = this.state
        val option = this.option
        val settings: O.P0_2 = settingsHolder
        when (kind) {
            0 -> {
                val flags = optionFlags
                // The cast expects the holder's value to be a CategoriesUi; any other value makes
                // the click fail with a ClassCastException.
                val currentSelection = (settings.value as CategoriesUi).selection.key
                val nextSelection = option.name
                // Clicking the selected option clears the selection
                state.setSectionSearch(callbacks, if (currentSelection != nextSelection) nextSelection else null)
                return result
            }
            else -> {
                val keys = toggleKeys
                val currentSelection = (settings.value as CategoriesUi).selection.key
                val nextSelection = option.name
                state.setSectionSearch(callbacks, if (currentSelection != nextSelection) nextSelection else null)
                return result
            }
        }
    }
}
