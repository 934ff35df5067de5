/*
 * Runs ChannelViewModel's category search against its repository, returning early on a blank query
 * or empty playlists before the capped lookup.
 */
package app.channels2

import app.data.model.Category

/**
 * The second list of ChannelViewModel's search (its `recordings`): LIVE categories matching the
 * pair's query (at most 60). A blank query, no playlists or a failed lookup give an empty list.
 */
internal suspend fun ChannelViewModel.searchCategoryBatch(pair: Pair<String, List<*>>): List<Category> {
    // The playlists are only tested for emptiness and are not passed on.
    val (query, playlists) = pair
    if (query.isBlank() || playlists.isEmpty()) return emptyList()
    return runCatching { repository.searchCategories("LIVE", query, 60) }.getOrDefault(emptyList())
}
