/*
 * Passes seeker.f the value of player.v(54) times how far progress exceeds 4, floored at zero and
 * truncated to Int. For example, progress 6 and a value of 10 give 20.
 */
package app.settings

import androidx.compose.runtime.MutableState

class VolumeAdjuster(
    private val player: U0.b_2,
    private val seeker: s.B0,
    private val progress: MutableState<Int>
) {
    suspend operator fun invoke() {
        val maxVolume = player.v(54)
        val delta = ((maxVolume * (progress.value - 4).coerceAtLeast(0)).toInt())
        seeker.f(delta)
    }
}
