/*
 * Fills resultsState once per call: a null query copies fallbackState's list, while any other
 * query, even a blank one, is passed to loadChannels and awaited.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.channels2.ChannelListViewModel
import app.data.model.Channel

internal class SearchLoader (
    private val searchRepository: ChannelListViewModel,
    private val queryState: MutableState<String?>,
    private val fallbackState: MutableState<List<Channel>>,
    private val resultsState: MutableState<List<Channel>>,
    ) {
    suspend operator fun invoke() {
        val q = queryState.value
        resultsState.value = if (q == null) fallbackState.value else searchRepository.loadChannels(q)
    }
}
