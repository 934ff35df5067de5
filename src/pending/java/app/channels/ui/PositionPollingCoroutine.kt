package app.channels.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun PlayerViewModel.positionPollingCoroutine() {
    var ticks = 0
    // Positions are polled every 500 ms.
    delay(500)
    while (true) {
        val pos = player.currentPosition.coerceAtLeast(0L)
        playerState.update { it.copy(positionMs = pos) }

        ticks += 1
        // Every 20th tick, about 10 s, the position is saved, and only while playing.
        if (ticks % 20 == 0 && playerState.value.isPlaying) savePosition(pos)
        delay(500)
    }
}
