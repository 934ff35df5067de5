/*
 * Runs as a coroutine block that authenticates against the playlist's Xtream API, maps the
 * response to an account status and stores that status in the view model's uiState under the
 * playlist id. A failure is reported to the error log and stored with a retry action, and the
 * playlist id is added to filterState whether or not the failure maps to error info.
 */
package app.settings

import app.errors.ErrorMapper
import app.errors.UrlRedactor
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import model.AccountStatus
import app.data.model.Playlist
import xtream.XtreamAccountMapper

/** Loads the Xtream account info of a playlist and records it, or the failure, in the view model. */
class XtreamAccountLoader(
    val viewModel: DashboardViewModel,
    val playlist: Playlist,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            val response = viewModel.playlistStore.apiFor(playlist.url)
                .authenticate(playlist.username, playlist.password)
            // The current time is passed in seconds, so 5_500 ms becomes 5.
            val info = XtreamAccountMapper.toAccountStatus(response.userInfo, System.currentTimeMillis() / 1000)
            // The expiry is stored only for ACTIVE or EXPIRED statuses, while every other status
            // still reaches uiState.
            if (info.status == AccountStatus.ACTIVE || info.status == AccountStatus.EXPIRED) {
                // Failures while storing the expiry are ignored.
                try {
                    viewModel.contentRepository.updateExpiry(playlist.id, info.expiresAt)
                } catch (ignored: Throwable) {
                }
            }
            info
        }

        val failure = result.exceptionOrNull()
        // runCatching also catches cancellation, so it is rethrown here to let the coroutine
        // cancel instead of being logged as a failure.
        if (failure is CancellationException) {
            throw failure
        }
        // Adding the pair replaces any earlier status held for the same playlist id.
        result.onSuccess { info ->
            viewModel.uiState.value = viewModel.uiState.value + (playlist.id to info)
        }
        result.exceptionOrNull()?.let { cause ->
            val errorInfo = ErrorMapper.infoForCause(cause)
            // Only causes that ErrorMapper turns into error info are reported and given a retry,
            // while unmapped causes only reach filterState.
            if (errorInfo != null) {
                viewModel.errorLogRepository.report(
                    errorInfo,
                    "Account info",
                    UrlRedactor.hostOf(playlist.url),
                    playlist.id,
                    playlist.name,
                )
                // Remembers how to retry this load.
                val retry = ActionRunner(viewModel, playlist, 2)
                viewModel.lastSelectedId = playlist.id
                viewModel.pendingSort = retry
                viewModel.activeJob.value = errorInfo
            }
            viewModel.filterState.value = viewModel.filterState.value + playlist.id
        }
    }
}
