package com.telvivik.player.data.hide

// Recounts the channels per kind and saves the counts to the home snapshot. Failures while
// counting or saving are returned in the Result instead of being thrown.
class RefreshCountsAction(private val repo: HideRepository) {
    suspend operator fun invoke(): Result<Unit> {
        // The marker is set before the try, so it is recorded even when counting or saving fails.
        repo.refreshMarker.mark()
        return runCatching {
            repo.homeSnapshot.saveCounts(
                live = repo.channelDao.countVisibleActiveByKind("LIVE"),
                movies = repo.channelDao.countVisibleActiveByKind("VOD"),
                series = repo.channelDao.countVisibleActiveByKind("SERIES"),
            )
        }
    }
}
