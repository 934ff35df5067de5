/*
 * Finds the channel for the content id and publishes it for playback. It queues a metadata
 * request, then publishes the VOD details (null if they fail to load) and related channels from
 * the same category.
 */
package app.player.ui3

import app.data.model.Channel

suspend fun RefreshEpisodesContinuation(owner: VodDetailViewModel) {
    val channel = owner.prefs.findChannel(owner.contentId) ?: return
    owner.playRequest.value = channel
    owner.metadataRepository.enqueue(channel.name, owner.contentId, false)
    val details = runCatching {
        owner.vodRepository.fetchVodInfo(channel.playlistId, channel.id)
    }
    owner.seasonRequest.value = details.getOrNull()
    val categoryId = channel.categoryId ?: return
    // Asking for 13 leaves 12 once the current channel is filtered out. If the current channel was
    // not in the list, take(12) drops the extra one.
    val result = runCatching {
        owner.prefs.loadChannelsByCategory(channel.playlistId, categoryId, 13)
    }
    val items: List<Channel> = result.getOrDefault(emptyList())
    val list = items.filter { it.id != channel.id }
    owner.selection.value = list.take(12)
}
