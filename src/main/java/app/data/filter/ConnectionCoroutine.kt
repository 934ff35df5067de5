/*
 * Jumps postStrategy to the item index read from fetchCall at call time; runCatching swallows any
 * exception the scroll throws.
 */
package app.data.filter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

    internal suspend fun connectionCoroutine(
        postStrategy : LazyListState,
        fetchCall : MutableIntState
    ) {

        runCatching {
            val fetchCallback = fetchCall.intValue
            postStrategy.scrollToItem(fetchCallback)
        }
    }
