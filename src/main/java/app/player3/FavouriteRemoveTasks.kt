package app.player3

import app.data.model.Category
import app.data.model.Channel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Long-press actions of the live favourites screen (CallbackTask launches them in the view
// model's scope); the trailing Continuation argument is the compiled lambda's, unused here.

/** Flips the favourite mark of a live channel (on the favourites screen: removes it). */
class ChannelSelectTask(private val vm: MainViewModel, private val channel: Channel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.repository.setFavorite("${channel.playlistId}:${channel.id}", !channel.isFavorite)
    }
}

/** Takes a live category off the favourites. */
class CategorySelectTask(private val vm: MainViewModel, private val category: Category, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.repository.setCategoryFavorite("LIVE", category.id, false)
    }
}
