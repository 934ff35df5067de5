/*
 * Wraps one country tag summary as list item state, printed as Country(t=…).
 */
package app.hide.ui

import com.telvivik.player.data.hide.TagSummary

data class HideCountryKey(val country: TagSummary) : ItemUiState {
    override fun toString(): String = "Country(t=$country)"
}
