package app.player.ui3

import androidx.lifecycle.viewModelScope
import app.data.model.Channel
import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.launch

suspend fun RefreshEpisodesContinuation(owner: VodDetailViewModel) {
    // Without a matching channel nothing is published.
    val channel = (owner.prefs as ChannelRepository).findChannel(owner.contentId) ?: return
    owner.playRequest.value = channel
    owner.metadataRepository.enqueue(owner.contentId, channel.name, true)
    owner.viewModelScope.launch { PlaylistResult(owner) }
    // A failed fetch publishes null rather than aborting the refresh.
    val details = runCatching {
        owner.vodRepository.fetchVodInfo(channel.playlistId, channel.id)
    }
    owner.seasonRequest.value = details.getOrNull()
    val categoryId = channel.categoryId ?: return
    // Asks for 13 so that 12 can remain after the current channel is removed.
    val result = runCatching {
        (owner.prefs as ChannelRepository).getCategoryChannels(owner.contentIdNumber, categoryId, 13) as List<Channel>
    }
    val items: List<Channel> = result.getOrDefault(emptyList())
    val list = items.filter { it.id != channel.id }
    owner.selection.value = list.take(12)
}
