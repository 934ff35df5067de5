/*
 * Runs one repository action for an item id: mode 0 toggles a favorite, and any other mode loads
 * programs using the id as the channel.
 */
package app.ui2

import com.telvivik.player.data.repository.ChannelRepository

class ItemUpdateCoroutine(
    val mode: Int,
    val viewModel: CatchupViewModel,
    val itemId: String,
) {
    suspend fun run() {
        when (mode) {
            // The new favorite value is the opposite of whether favoritesState currently contains
            // the id.
            0 -> (viewModel.catalogRepository as ChannelRepository).setFavorites(
                contentId = itemId,
                kind = viewModel.kindState.value,
                favorite = !viewModel.favoritesState.value.contains(itemId)
            )
            else -> viewModel.localStore.loadPrograms(
                kind = viewModel.kindState.value,
                category = viewModel.categoryState.value,
                channelId = itemId
            )
        }
    }
}
