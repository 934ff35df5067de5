/*
 * Returns at once when there are no episodes. Otherwise it tries up to twelve times, 100 ms apart.
 * The first nine tries use the primary action when a fallback action is set, and all other tries
 * use the secondary.
 */
package app.series

import androidx.compose.runtime.MutableState
import app.state2.ActionBlock
import kotlinx.coroutines.delay

class RetryRunner(private val episodesState: MutableState<List<Any?>?>, private val fallbackActionRaw: String?, private val primaryRetry: ActionBlock, private val secondaryRetry: ActionBlock) {
    suspend fun run() {
        if (episodesState.value.isNullOrEmpty()) return
        val action = fallbackActionRaw
        
        repeat(12) { attempt -> 
            val actionToRun = if (action != null && attempt < 9) primaryRetry else secondaryRetry
            val success = runCatching { actionToRun.run() }.isSuccess
            if (success) return
            delay(100)
        }
        
        // Reached only when all twelve tries failed; a failure of this last call is swallowed.
        runCatching { secondaryRetry.run() }
    }
}
