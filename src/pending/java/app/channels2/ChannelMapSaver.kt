/*
 * Collects store updates indefinitely and, for each one, sets the loading state to the cache entry
 * keyed by that update, or to null when there is none.
 */
package app.channels2

import androidx.compose.runtime.MutableState

private class ChannelMapSaver(
    private val store: ChannelsViewModel,
    private val cache: MutableMap<String, Any?>,
    private val loadingState: MutableState<Any?>,
) {
    suspend operator fun invoke(): Nothing {
        store.updates.collect { update ->
            loadingState.value = cache[update]
        }
    }
}
