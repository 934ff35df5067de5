/*
 * Same scroll as CatchupScrollJob: to itemSource minus two, floored at zero (1 gives 0). Errors
 * inside runCatching are silently dropped.
 */
package app.catchup

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

class CatchupScrollRetryJob(
    private val pager: LazyListState,
    private val itemSource: MutableIntState,
) {
    suspend fun run() {
        runCatching {
            val last = itemSource.intValue - 2
            pager.scrollToItem(if (last < 0) 0 else last)
        }
    }
}
