package announcement.actions

import com.telvivik.player.data.repository.ChannelRepository

/**
 * Marks the channel with this key as a favourite; any failure, including a failed repository
 * cast, is swallowed.
 */
private suspend fun AnnouncementViewModel.updateSeenLock(id: Long, key: String) {
    runCatching {
        (playerRepository as ChannelRepository).setFavorite(id, key, true)
    }
}
