/*
 * Starts an immediate recording on a channel and passes its start time to the callback, or null
 * when recordNow throws or returns null.
 */
package app.guide

import app.data.model.Channel
import app.recording.InstantWindow

class FetchRecordingInfo(
    private val callback: (Long?) -> Unit,
    private val controller: TvGuideViewModel,
    private val channel: Channel,
    private val request: InstantWindow
) {

    suspend operator fun invoke() {
        val result = runCatching { controller.recordings.recordNow(channel, request) }
        callback(result.getOrNull()?.startTime)
    }
}
