package app.guide

import app.data.model.Channel
import kotlinx.coroutines.delay

/**
 * Waits briefly, then asks [controller] to fetch the programmes
 * for [channelId].
 */
class DelayedLoader(
    private val controller: TvGuideViewModel,
    private val channelId: Int,
    private val programs: List<Channel>
) {

    /**
     * The 120 ms wait comes before every fetch, so a caller that cancels within that window
     * prevents it.
     */
    suspend operator fun invoke() {
        delay(120L)
        controller.fetchProgrammes(channelId, programs)
    }
}
