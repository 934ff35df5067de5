/*
 * Every 500 ms, after a first 500 ms wait, publishes the player position to the UI state and
 * periodically saves it during playback.
 */
package app.channels.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun ChannelPlayerViewModel.positionPollingCoroutine() {
    var ticks = 0
    delay(500)
    while (true) {
        val pos = player.currentPosition.coerceAtLeast(0L)
        _uiState.update { it.copy(positionMs = pos) }

        ticks += 1
        // Every 20th tick, so about every 10 seconds.
        if (ticks % 20 == 0 && _uiState.value.isPlaying) savePosition(pos)
        delay(500)
    }
}
