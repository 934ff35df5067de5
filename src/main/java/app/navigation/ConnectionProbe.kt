package app.navigation

import kotlinx.coroutines.flow.first

internal class ConnectionProbe(
    private val viewModel: ContentRouteViewModel,
) {
    suspend operator fun invoke() {
        // Any failure while reading the status counts as connected
        viewModel.isConnected = runCatching {
            // Reads only the first status value instead of observing it.
            viewModel.repository.state.first().online
        }.getOrDefault(true)
    }
}
