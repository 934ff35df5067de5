package app.data.filter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TileRefreshLoop(private val viewModel: PlayerViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        // Never ends by itself; it stops only when the calling coroutine is cancelled.
        while (true) {
            val now = System.currentTimeMillis() / 1000
            val slots = viewModel.playerSlots.value
            viewModel.playerSlots.value = slots.map { t ->
                if (t == null) return@map null
                // A blank EPG id falls back to the channel id.
                val epgId = t.channel.epgChannelId?.takeIf { it.isNotBlank() } ?: t.channel.id
                // A lookup failure leaves nowPlaying null rather than ending the loop.
                val title = runCatching {
                    (viewModel.preferences).getCurrentProgram(t.channel.playlistId, now, epgId)?.title
                }.getOrNull()
                t.copy(nowPlaying = title)
            }
            delay(60_000)
        }
    }
}
