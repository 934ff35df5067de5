/*
 * Runs a `DiagnosticsContinuation` for the current playlist on the IO dispatcher and drops any
 * failure. Then it clears the `saving` flag.
 */
package app.settings

import com.telvivik.player.data.network.DiagnosticsContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkFetchAction(
    private val owner: DashboardViewModel
) {
    suspend fun invoke() {
        runCatching {
            withContext(
                Dispatchers.IO,
                DiagnosticsContinuation(
                    MatchChannelContinuation(owner, 18),
                    owner.apiClient,
                    owner.currentPlaylistState.value,
                    null
                )
            )
        }
        // Reached whether the block succeeded or threw, because `runCatching` keeps the exception.
        owner.saving.value = false
    }
}
