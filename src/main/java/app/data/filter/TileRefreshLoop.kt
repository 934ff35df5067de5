package app.data.filter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TileRefreshLoop(private val viewModel: PlayerViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        // Never ends by itself; it stops only when the calling coroutine is cancelled.
        while (true) {
            val now = System.currentTimeMillis() / 1000
            val slots = viewModel.playerSlots.value
            val titles = slots.filterNotNull().associate { t ->
                // A blank EPG id falls back to the channel id.
                val epgId = t.channel.epgChannelId?.takeIf { it.isNotBlank() } ?: t.channel.id
                // A lookup failure leaves nowPlaying null rather than ending the loop.
                val title = runCatching {
                    (viewModel.preferences).getCurrentProgram(t.channel.playlistId, now, epgId)?.title
                }.getOrNull()
                t.uid to title
            }
            // The lookups suspend, so the titles go onto the slots as they are now: a channel
            // assigned meanwhile is kept, and a title only lands on the tile it was read for.
            viewModel.playerSlots.value = viewModel.playerSlots.value.map { t -> if (t != null && t.uid in titles) t.copy(nowPlaying = titles[t.uid]) else t }
            delay(60_000)
        }
    }
}
