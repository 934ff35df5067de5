/*
 * Deletes one playlist by id and cancels its downloads. If that playlist was the current one, it
 * moves the selection to another playlist. All of this runs inside runCatching, so any exception
 * is turned into a failure message on the host's channel; otherwise a success message is posted.
 */
package app.settings

import app.data.model.Playlist
import app.ui.CoroutineFailure

internal class DownloadCleanupAction(
    private val host: DashboardViewModel,
    private val inputId: Long,
) {

    suspend fun run() {
        val playlistId = inputId
        val result = runCatching {
            // Read before the delete, so the fallback below depends on which playlist was current
            // when the action started.
            val removingCurrent = host.currentPlaylistState.value?.id == playlistId
            host.contentRepository.deletePlaylist(playlistId)
            try {
                // A failure here is swallowed on purpose, so a deleted playlist is still reported
                // as a success.
                host.downloadManager.cancelPlaylist(playlistId)
            } catch (throwable: Throwable) {
            }
            if (removingCurrent) {
                // Skips the deleted id in case the list still holds it. For example, with
                // playlists [5, 7] and current 5, deleting 5 marks 7 synced and makes it current;
                // if no other playlist exists, nothing is selected.
                host.playlistsState.value.firstOrNull { playlist: Playlist -> playlist.id != playlistId }
                    ?.let { remaining: Playlist ->
                        host.contentRepository.markSynced(remaining.id)
                        host.playerSettings.setCurrentPlaylistId(remaining.id)
                    }
            }
        }
        if (result.isSuccess) {
            CoroutineFailure.postString(
                host.context,
                2131691136,
                "getString(...)",
                host.messageChannel
            )
        }
        if (result.exceptionOrNull() != null) {
            CoroutineFailure.postString(
                host.context,
                2131691118,
                "getString(...)",
                host.messageChannel
            )
        }
    }
}
