package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.data.model.Channel
import app.channels2.ChannelListViewModel

/**
 * Loads the list for the channel held in [channelState] through [repository]
 * and stores the result in [listState].
 */
class LoadChannelsCoroutine(
    val repository: ChannelListViewModel,
    val channelState: MutableState<Channel>,
    val listState: MutableState<List<Any>>,
) {
    /**
     * Reads the channel when the coroutine runs, not when it was created, so a channel change made
     * before then is picked up.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The whole list is replaced at once; a failing load throws before anything is stored.
        listState.value = repository.loadEpgForChannel(channelState.value)
    }
}
