package app.settings

import com.telvivik.player.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class GuardedSuspendLambda(
    private val block: suspend () -> Unit,
    private val owner: DashboardViewModel,
) {
    /**
     * Runs block once; any failure other than cancellation is swallowed and shown as the playlist
     * update failure message, so only cancellation propagates to the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            block()
        }.onFailure {
            if (it is CancellationException) throw it
            owner.messageChannel.tryEmit(owner.context.getString(R.string.playlist_update_failed))
        }
    }
}
