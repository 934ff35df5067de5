/*
 * Schedules a recording of one programme on a channel, padded by pre- and post-roll seconds around
 * its start and end times, and reports through the callback whether scheduling threw.
 */
package app.guide

import app.data.model.Channel
import app.data.model.ChannelInfo
import app.recording.ScheduleProgramTask

class SaveRecordingEntry(
    private val callback: (Boolean) -> Unit,
    private val controller: TvGuideViewModel,
    private val channel: Channel,
    private val recording: ChannelInfo,
    private val preRollSeconds: Int,
    private val postRollSeconds: Int
) {

    suspend operator fun invoke() {
        val result = runCatching {
            // The task's channelId joins the channel id and the programme start, so channel 7
            // starting at 3600 gives "7|3600".
            controller.recordingEnvironment.schedule(ScheduleProgramTask(controller.recordingEnvironment,
                channel,
                recording.startTime,
                preRollSeconds,
                recording.endTime,
                postRollSeconds,
                title = recording.title,
                channelId = "${channel.id}|${recording.startTime}"
            ))
        }
        callback(result.isSuccess)
    }
}
