package app.search

import app.data.model.Category
import app.data.model.Channel

/**
 * What a channel search found: the best matches, the matching categories, and the matching channels
 * shown ([itemResults]) out of [itemTotal]; [itemTotalCapped] when the total stopped at its cap.
 */
data class SearchResults(
    val topResults: List<Channel>,
    val groupResults: List<Category>,
    val itemResults: List<Channel>,
    val itemTotal: Int,
    val itemTotalCapped: Boolean,
)
