package app.ui2

import app.data.model.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits, once a minute, every visible stream paired with its current programme from the
 * on-device EPG (null when the lookup fails).
 */
internal class StreamResolver (
    private val streams: List<Channel>,
    private val repository: BrowseViewModel,
    ) {
    /**
     * Loops until the collecting coroutine is cancelled; cancellation surfaces at emit or delay,
     * so no explicit exit is needed.
     */
    suspend operator fun FlowCollector<List<OnNowItem>>.invoke() {
        while (true) {
            // EPG lookups take epoch seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
            val now = System.currentTimeMillis() / 1000
            val list = streams.filter { stream -> !stream.isHidden }
            val rows = ArrayList<OnNowItem>(list.size)
            for (stream in list) {
                // A null or blank EPG id falls back to the stream's own id, so every stream is
                // still looked up.
                val epgId = stream.epgChannelId?.takeIf { it.isNotBlank() }
                        ?: stream.id
                // A failing lookup yields a row with a null programme instead of ending the flow.
                val p = runCatching {
                    repository.preferences.getCurrentProgram(stream.playlistId, now, epgId)
                }.getOrNull()
                rows.add(OnNowItem(channel = stream, program = p))
            }
            emit(rows)
            // One-minute refresh keeps the current programme from going stale.
            delay(60000L)
        }
    }
}
