/*
 * Scrolls a channel list to two entries before the program that CatchupDays matches to the current
 * playback position.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.player.ui.ChannelListController
import com.telvivik.player.data.catchup.CatchupDay
import com.telvivik.player.data.catchup.CatchupDays
import kotlinx.coroutines.CoroutineScope

class CatchupSeekCoroutine(
    val programs: List<CatchupDay>,
    val scroller: ChannelListController,
    val day: CatchupDay,
    val position: Int,
    val positionState: MutableState<Long>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (programs.isEmpty()) return
        try {
            val pos = positionState.value
            // For example, an index of 5 scrolls to 3, and any result below 2 clamps to 0. An
            // empty list returns earlier without scrolling.
            val idx = CatchupDays.findProgramIndex(day, programs, pos, position) - 2
            val clampedIdx = if (idx < 0) 0 else idx
            scroller.scrollTo(clampedIdx)
        } catch (e: Throwable) {
            // failures while scrolling are ignored
        }
    }
}
