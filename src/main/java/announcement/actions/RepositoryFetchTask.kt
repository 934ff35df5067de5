package announcement.actions

import com.telvivik.player.data.repository.ChannelRepository

/**
 * Applies the playlist lock update for the item; failures are ignored.
 */
internal class RepositoryFetchTask(
    private val repository: CatchupRepository,
    private val itemId: Long,
    private val tag: String,
) {
    /**
     * If e is not a ChannelRepository the cast throws, runCatching absorbs it, and nothing is
     * updated.
     */
    suspend fun run() {
        runCatching {
            (repository.channelRepository as ChannelRepository).setFavorite(itemId, tag, true)
        }
    }
}
