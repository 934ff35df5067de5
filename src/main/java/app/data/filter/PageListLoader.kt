/*
 * Sets result to what vm.loadChannels returns for the query's id, or to an empty list without
 * loading when requestedLoad is true.
 */
package app.data.filter

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun loadPageList(
    requestedLoad: Boolean,
    vm: PlayerViewModel,
    query: FilterEntry?,
    result: MutableState<List<*>?>,
    onLoaded: MutableIntState
) {
    if (requestedLoad) {
        result.value = emptyList<Any>()
        return
    }

    // Null stays visible while the load suspends, which marks it as pending rather than empty.
    result.value = null
    result.value = vm.loadChannels(query?.id)
    onLoaded.intValue = 0
}
