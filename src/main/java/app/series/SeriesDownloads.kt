/*
 * Wraps DownloadManager's episode enqueue so callers can force a fresh download and get the
 * outcome wrapped.
 */
package app.series

import app.data.model.Episode
import com.telvivik.player.data.download.DownloadManager

/** Outcome of an episode download request: one of the offline enqueue outcomes (Enqueued, DuplicateEntry, InsufficientStorage, Rejected). */
data class DownloadResult(val outcome: Any)

/**
 * Queues [episode] under its series title and poster. With [force], an existing entry of the
 * episode is cancelled first so it is downloaded again; without it, an existing entry gives
 * DuplicateEntry.
 */
suspend fun DownloadManager.requestEpisode(
    episode: Episode,
    seriesTitle: String,
    seriesPoster: String?,
    force: Boolean,
): DownloadResult {
    /**
     * The existing entry is looked up by episodeKey and cancelled by its own id. When there is no
     * entry, nothing is cancelled.
     */
    if (force) getItem(episode.episodeKey())?.let { cancel(it.id) }
    return DownloadResult(enqueueEpisode(episode, seriesTitle, seriesPoster))
}
