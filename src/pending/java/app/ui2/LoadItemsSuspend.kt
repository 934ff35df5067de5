/*
 * Suspending step that first marks the channel as current in the repository and then stores the
 * schedule CatchupViewModel loads for it in itemsState; the scope is unused.
 */
package app.ui2

import app.data.model.Channel
import app.data.model.ChannelRepository
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadItemsSuspend(
    private val repository: ChannelRepository,
    private val item: Channel,
    private val loader: CatchupViewModel,
    private val itemsState: MutableState<List<ProgramSchedule>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.setCurrent(item)
        itemsState.value = loader.loadPrograms(item)
    }
}
