/*
 * Loads the channels stored under the favorites key from the repository and publishes only the
 * ones not marked hidden into the given Compose state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.data.model.ChannelRepository
import app.data.model.Channel
import kotlinx.coroutines.CoroutineScope

internal class LoadFavoritesCoroutine(
    val repository: ChannelRepository,
    val favoritesState: MutableState<List<Channel>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val favoritesState = this.favoritesState
        favoritesState.value = repository.loadChannels("__favorites__").filter { it.isHidden.not() }
    }
}
