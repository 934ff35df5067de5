/*
 * Triggers server failover for the view model's uid and ignores any thrown error.
 */
package app.player.ui3

import kotlinx.coroutines.CoroutineScope

class ServerCheckJob(private val viewModel: VodPlayerViewModel) {

    suspend fun CoroutineScope.invoke() {
        runCatching { viewModel.serverRepository.tryFailover(viewModel.uid.toLong()) }
    }
}
