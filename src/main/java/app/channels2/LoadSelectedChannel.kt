/*
 * Looks up the now and next programme info for the selected channel and writes them into two
 * states, clearing both when nothing is selected.
 */
package app.channels2

import androidx.compose.runtime.MutableState
import app.data.model.ChannelInfo
import app.data.model.Channel as Subtask

private class LoadSelectedChannel(
    private val channelState: MutableState<Subtask?>,
    private val source: ChannelsViewModel,
    private val firstState: MutableState<ChannelInfo?>,
    private val secondState: MutableState<ChannelInfo?>,
) {
    suspend operator fun invoke() {
        val selected = channelState.value
        // Any exception from nowAndNext is swallowed, so a failed lookup clears both states, just
        // as having no selection does.
        val pair = if (selected == null) null else runCatching { source.nowAndNext(selected) }.getOrNull()
        firstState.value = pair?.first
        secondState.value = pair?.second
    }
}
