/*
 * Builds a cold flow that, when collected, asks the view model's settingsProvider, cast to
 * ChannelRepository, for "VOD" channels with argument 10, then emits only the ones not hidden.
 */
package app.ui2

import app.data.model.Channel
import app.home.HomeViewModel
import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class VodListLoader(
    private val viewModel: HomeViewModel,
) {
    fun vodChannels(): Flow<List<Channel>> = flow {
        // A failed load is emitted as an empty list
        val channels = runCatching {
            (viewModel.settingsProvider as ChannelRepository).channelsByKind("VOD", 10)
        }.getOrDefault(emptyList())
        emit(channels.filter { !it.isHidden })
    }
}
