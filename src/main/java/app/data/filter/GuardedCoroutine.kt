/*
 * Jumps postStrategy to the index in fetchCall only while orientationGuard holds 1; for any other
 * value, or if the scroll throws, the list stays where it is.
 */
package app.data.filter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

internal suspend fun guardedCoroutine(
    orientationGuard : MutableIntState,
    postStrategy : LazyListState,
    fetchCall : MutableIntState
) {
    if (orientationGuard.intValue == 1) {
        runCatching {
            val cb = fetchCall.intValue
            postStrategy.scrollToItem(cb)
        }
    }
}
