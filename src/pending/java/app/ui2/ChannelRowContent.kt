/*
 * Builds one live-TV channel row from a paged list: it loads the channel's current EPG entry and
 * routes click, long-press and focus events to the view model and shared focus state.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.paging.compose.LazyPagingItems
import app.data.model.Channel
import app.data.model.EpgEntry
import app.playback.ChannelRow

@Composable
fun ChannelRowContent(
    channelIndex: Int,
    channels: LazyPagingItems<Channel>,
    viewModel: LiveTvViewModel,
    isFocusedPanel: Boolean,
    onPlayChannel: (Channel) -> Unit,
    nowSeconds: MutableState<Long>,
    focusedChannel: MutableState<Channel?>,
    highlightedChannel: MutableState<Channel?>,
) {
    // A paged item is null while its page is still loading, and then nothing is drawn.
    val channel = channels[channelIndex]
    if (channel != null) {
        // The current programme is reloaded once per minute
        val nowMinute = nowSeconds.value / 60
        // Keys are the channel id and the whole minute, so for example nowSeconds 3599 (minute 59)
        // to 3600 (minute 60) restarts the load.
        val nowProgram by produceState<EpgEntry?>(null, channel.id, nowMinute) {
            value = viewModel.loadCurrentProgram(channel)
        }
        val currentTimeSec = nowSeconds.value
        val epgText = nowProgram?.let { formatSecToTime(it.start) + "\u2013" + formatSecToTime(it.stop) }
        // Focus needs panel focus plus a match on both id and playlistId; the == true check turns
        // a null focusedChannel into false.
        val isChannelFocused = isFocusedPanel && focusedChannel.value?.let { it.id == channel.id && it.playlistId == channel.playlistId } == true
        ChannelRow(
            channel = channel,
            epgNowSec = nowProgram,
            currentTimeSec = currentTimeSec,
            onClick = {
                if (isFocusedPanel) {
                    // The focused channel is only recorded while this panel holds focus.
                    focusedChannel.value = channel
                }
                viewModel.selectChannel(channel)
                onPlayChannel(channel)
            },
            onLongPress = { viewModel.onChannelLongPress(channel) },
            onFocusSelect = { highlightedChannel.value = channel },
            isFocused = isChannelFocused,
            epgText = epgText,
        )
    }
}
