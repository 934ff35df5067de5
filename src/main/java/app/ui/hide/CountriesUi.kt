/*
 * Holds the country list screen's state: a loading flag, all and visible tags, shown and hidden
 * counts, and the filter.
 */
package app.ui.hide

import com.telvivik.player.data.hide.TagSummary

data class CountriesUi(
    val loading: Boolean = true,
    val all: List<TagSummary> = emptyList(),
    val visible: List<TagSummary> = emptyList(),
    val shown: Int = 0,
    val hidden: Int = 0,
    val filter: ListFilter = ListFilter()
)
