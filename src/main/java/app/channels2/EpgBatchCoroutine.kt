package app.channels2

import app.data.model.Channel

/**
 * Looks up LIVE entries for the pair's query (at most 60), raising [loading]
 * while the call runs. A blank query or an empty list gives an empty list,
 * and so does a failed lookup.
 */
internal suspend fun ChannelViewModel.fetchBatch(pair: Pair<String, List<Channel>>): List<Channel> {
    // Only the server id from the pair is used; the channel list only decides whether a lookup
    // runs.
    val (serverId, channels) = pair
    if (serverId.isBlank() || channels.isEmpty()) return emptyList()
    
    // Errors are caught below, so this is always reset to false after the call.
    loading.value = true
    val result = runCatching {
        repository.search("LIVE", serverId, 60)
    }.getOrDefault(emptyList())
    
    loading.value = false
    return result
}
