/*
 * Refreshes one playlist by id, and a success needs no further step. On failure, an error that
 * `ErrorMapper` can map is logged and stored as the pending playback value, together with a
 * cleanup task kept as the owner's active job. An error it cannot map only shows a message.
 */
package app.settings

import app.errors.ErrorMapper
import app.errors.UrlRedactor
import app.ui.CoroutineFailure
import com.telvivik.player.data.playlist.PlaylistCleanupTask
import kotlinx.coroutines.CoroutineScope

class PlaylistRefreshAction(
    private val owner: DashboardViewModel,
    private val playlistId: Long
) {
    suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching { owner.contentRepository.refreshPlaylist(playlistId) }
        val error = result.exceptionOrNull()
        if (error != null) {
            // The playlist may be missing from the loaded state; then the host comes from a null
            // URL and the logged name is empty.
            val playlist = owner.playlistsState.value.firstOrNull { it.id == playlistId }
            val info = ErrorMapper.infoForCause(error)
            if (info != null) {
                owner.errorLogRepository.report(
                    info,
                    "Playlist refresh",
                    UrlRedactor.hostOf(playlist?.url),
                    playlistId,
                    if (playlist?.name != null) playlist.name else ""
                )
                // The task is only stored on the owner with this playlist id here; this method
                // does not run it.
                val cleanup = PlaylistCleanupTask(owner, playlistId, 3)
                owner.lastSelectedId = playlistId
                owner.activeJob = cleanup
                owner.pendingPlayback.value = info
            } else {
                CoroutineFailure.showMessage(owner.context, 2131691137, "getString(...)", owner.messageChannel)
            }
        }
    }
}
