package app.playlist.editor

import com.telvivik.player.data.repository.ChannelRepository

/** Searches live channels for the trimmed [query]; any failure yields an empty list. */
internal class FetchLiveStreamsJob(
    private val owner: PlaylistEditViewModel,
    private val query: String,
) {
    suspend fun run() {
        val sink = owner.errorState
        try {
            val analytics = owner.analytics
            val trimmed = query.trim()
            // If analytics is not a ChannelRepository, this cast throws. The catch below then
            // publishes an empty list.
            analytics as ChannelRepository
            // At most 40 live channels are returned for the trimmed query.
            val result = analytics.search("LIVE", trimmed, 40)
            sink.value = result
        } catch (_: Throwable) {
            sink.value = emptyList()
        }
    }
}
