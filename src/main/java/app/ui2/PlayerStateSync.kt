package app.ui2

import androidx.media3.common.Player
import kotlinx.coroutines.delay

// Polls the player every 500 ms; buffering holds only while the player buffers.
suspend fun PlayerStateSync(player: Player, playWhenReady: androidx.compose.runtime.MutableState<Boolean>, buffering: androidx.compose.runtime.MutableState<Boolean>, position: androidx.compose.runtime.MutableState<Long>, duration: androidx.compose.runtime.MutableState<Long>, tick: androidx.compose.runtime.MutableState<Int>) { while (true) { playWhenReady.value = player.playWhenReady; buffering.value = player.playbackState == Player.STATE_BUFFERING; position.value = player.currentPosition.coerceAtLeast(0L); duration.value = player.duration.coerceAtLeast(0L); tick.value = tick.value + 1; delay(500L) } }
