package app.guide

import kotlinx.coroutines.delay

/** Publishes the current time in seconds once a minute, after an initial wait. */
class TickerLoop(
    private val controller: TvGuideViewModel
) {

    /**
     * The first publish happens only after a full minute, not at start; the loop never returns, so
     * the caller must cancel it.
     */
    suspend operator fun invoke(): Nothing {
        delay(60000L)
        while (true) {
            controller._nowSeconds.value = System.currentTimeMillis() / 1000
            delay(60000L)
        }
    }
}
