package app.ui.hide

import com.telvivik.player.data.hide.VisibilityFilter

/**
 * Filter for the visibility list: a [status], an optional [tag] and a search [query].
 */
data class ListFilter(
    val status: VisibilityFilter = VisibilityFilter.ALL,
    val tag: String? = null,
    val query: String = "",
)
