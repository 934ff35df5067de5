/*
 * Preloads EPG data, then reads the selected channel only after that finishes and writes that
 * channel's programs into the shared EPG state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.data.model.Channel

internal class StateFetchJob(
    private val channelRepository: EpgRepository,
    private val epgRef: MutableState<List<EpgProgram>>,
    private val selectedChannelRef: MutableState<Channel?>,
) {
    suspend fun run() {
        channelRepository.preloadEpg()
        val channel = selectedChannelRef.value
        epgRef.value = channelRepository.getEpgForChannel(channel)
    }
}
