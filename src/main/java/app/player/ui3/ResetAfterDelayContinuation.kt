/*
 * Waits 600 ms, publishes the seek position, then resets the pending seek to -1.
 */
package app.player.ui3

import kotlinx.coroutines.delay

suspend fun ResetAfterDelayContinuation(viewModel: VodPlayerViewModel, position: Long) {
    delay(600L)
    viewModel._seekPositionMs.value = position
    viewModel.pendingSeekPositionMs = -1L
}
