/*
 * Moves focus to a pager once the item list is non-empty, retrying a failed request every 100 ms
 * for up to twelve attempts before one last try on defaultPager.
 */
package app.player.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryJob(
    private val initialQuery: String?,
    private val queryPager: FocusRequester,
    private val defaultPager: FocusRequester,
    private val itemsState: MutableState<List<Any>?>,
) {
    suspend fun CoroutineScope.invoke() {
        if (itemsState.value.isNullOrEmpty()) return
        // Requesting focus fails until the target is attached, so retry for a short while.
        var attempt = 0
        while (attempt < 12) {
            // With an initial query, attempts 0–8 target queryPager and attempts 9–11 fall back to
            // defaultPager.
            val pager = if (initialQuery != null && attempt < 9) queryPager else defaultPager
            val result = runCatching { pager.requestFocus() }
            if (result.isSuccess) return
            delay(100)
            attempt++
        }
        runCatching { defaultPager.requestFocus() }
    }
}
