package app.settings

import app.data.model.Playlist

class ChannelPrefetcher(
    private val sourceRepository: DashboardViewModel,
    private val items: List<Playlist>
) {
    // Failures for a single playlist are ignored so the rest still get refreshed.
    suspend operator fun invoke() {
        // Refreshes run one after another in list order, not in parallel.
        items.forEach { item ->
            runCatching { sourceRepository.playlistRepository.refreshPlaylist(item.id) }
        }
    }
}
