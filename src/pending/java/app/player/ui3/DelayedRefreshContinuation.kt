/*
 * Collects the last-key state through StepFlow into a ChannelEntry collector. Debouncing passes
 * only values that stay unchanged for one second.
 */
package app.player.ui3

import app.flow.ChannelEntry
import app.settings.StepFlow
import kotlinx.coroutines.flow.debounce

suspend fun DelayedRefreshContinuation(owner: VodViewModel) {
    val flow = StepFlow(owner.lastKeyState, 18).debounce(1000L)
    val collector = ChannelEntry(16, owner)
    flow.collect(collector)
}
