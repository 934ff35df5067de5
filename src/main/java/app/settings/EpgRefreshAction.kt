/*
 * Refreshes programme-guide data for each playlist whose resolved EPG URL is not blank, one
 * playlist after another. Each failure whose cause maps to error info is logged with the
 * playlist's host and name. A start message goes out before the loop and one summary message after
 * it.
 */
package app.settings

import util.m3uEpgUrl as resolveEpgUrl
import app.errors.ErrorMapper
import app.errors.UrlRedactor
import app.ui.CoroutineFailure
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.repository.PlaylistRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

class EpgRefreshAction(
    private val owner: DashboardViewModel
) {
    suspend fun invoke() {
        // Counts playlists refreshed without an exception; the summary depends only on this count.
        val refreshedCount = Ref.IntRef()
        val playlists = (owner.contentRepository as PlaylistRepository).observeSettings().first()
        val epgUrls = playlists.mapNotNull { playlist ->
            resolveEpgUrl(playlist)?.takeIf { url -> !url.isBlank() }?.let { playlist to it }
        }
        // With no usable URL the action stops here, before the start message is emitted.
        if (epgUrls.isEmpty()) {
            CoroutineFailure.showMessage(owner.context, 2131691135, "getString(...)", owner.messageChannel)
            return
        }
        owner.messageChannel.emit(owner.context.getString(2131691139))
        for ((playlist, url) in epgUrls) {
            // Each refresh is caught on its own, so one failing playlist does not stop the ones
            // after it.
            val result = runCatching {
                (owner.historyRepository as EpgRefreshRepository).refreshEpg(playlist.id, url)
            }
            val error = result.exceptionOrNull()
            if (error == null) {
                refreshedCount.element++
            } else {
                val info = ErrorMapper.infoForCause(error)
                // A failure that `ErrorMapper` gives no info for is not logged and only lowers the
                // success count.
                if (info != null) {
                    owner.errorLogRepository.report(
                        info,
                        "EPG refresh",
                        UrlRedactor.hostOf(playlist.url),
                        playlist.id,
                        playlist.name
                    )
                }
            }
        }
        // One success is enough for the success message, e.g. one of three playlists refreshed
        // gives success, while zero of three gives the failure message.
        if (refreshedCount.element > 0) {
            owner.messageChannel.emit(owner.context.getString(2131691127))
            owner.refreshCurrentPlaylist()
        } else {
            CoroutineFailure.showMessage(owner.context, 2131691124, "getString(...)", owner.messageChannel)
        }
    }
}
