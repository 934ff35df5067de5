package com.telvivik.player.data.catchup

/**
 * One programme shown on the catch-up screen, with its start and stop times in epoch seconds.
 */
data class CatchupProgramme(
    val title: String,
    val description: String?,
    val startEpochSec: Long,
    val stopEpochSec: Long,
    /**
     * The original start time string as served by the provider, kept verbatim; null when there is none.
     */
    val serverStart: String?,
    /** The provider's archive flag; null when the provider does not report one. */
    val hasArchive: Boolean?,
) {
    /**
     * True when the programme stops at or before [endOfRange] (epoch seconds).
     */
    fun isEndedAt(endOfRange: Long): Boolean = stopEpochSec <= endOfRange

    /**
     * Airing at [nowEpochSec]: start <= now < stop.
     */
    fun isAiringAt(nowEpochSec: Long): Boolean {
        // Stop is exclusive: with start 100 and stop 200, the programme airs at 100 through 199.
        // At 200 it is not airing, and isEndedAt(200) is true, so no instant counts as both.
        val ended = stopEpochSec > nowEpochSec
        val started = startEpochSec <= nowEpochSec
        return ended && started
    }
}
