/*
 * Reads the comma-separated multiview uid setting once and assigns found channels to slots by
 * position.
 */
package app.data.filter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class CommaListPreloader(private val viewModel: PlayerViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        // resolve each to a channel
    val list = (viewModel).appSettings.multiviewUids
        .first()
        .orEmpty()
        .split(",")
        .map { it.trim() }
    // Only the first four uids count; blank or unresolved ones leave their slot as is.
    list.take(4).forEachIndexed { i, uid ->
        if (uid.isNotEmpty()) {
            viewModel.playlistRepository.findChannel(uid)?.let { viewModel.assignChannel(i, it) }
        }
        }
    }
}
