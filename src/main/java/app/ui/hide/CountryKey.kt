/*
 * Wraps one tag summary as a hide banner key.
 */
package app.ui.hide

import com.telvivik.player.data.hide.TagSummary

internal data class CountryKey(val t: TagSummary) : HideBanner {
    override fun toString() = "Country(t=$t)"
}
