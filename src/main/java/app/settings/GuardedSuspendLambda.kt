package app.settings

import com.telvivik.player.R
import kotlinx.coroutines.CoroutineScope

internal class GuardedSuspendLambda(
    private val block: suspend () -> Unit,
    private val owner: DashboardViewModel,
) {
    /**
     * Runs block once; any failure is swallowed and shown as the playlist update failure message,
     * so nothing propagates to the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            block()
        }.onFailure {
            owner.messageChannel.tryEmit(owner.context.getString(R.string.playlist_update_failed))
        }
    }
}
