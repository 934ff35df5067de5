/*
 * Schedules a program recording through owner.reminders and reports the outcome to onResult. The
 * task receives the channel, the info's start and end times and channelId, leadTime as padding
 * before and padding as padding after. Any exception from schedule is logged and reported as
 * false.
 */
package app.channels2

import android.util.Log
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.recording.ScheduleProgramTask

class ScheduleRecordingTask(
    private val onResult: (Boolean) -> Unit,
    private val owner: ChannelListViewModel,
    private val channel: Channel,
    private val info: ChannelInfo,
    private val leadTime: Int,
    private val padding: Int,
) {
    suspend operator fun invoke() {
        val environment = owner.reminders
        // The title joins the channel id and start time with a pipe, so channel 7 starting at 1200
        // gives "7|1200".
        val title = "${channel.id}|${info.startTime}"
        runCatching {
            environment.schedule(
                ScheduleProgramTask(
                environment = environment,
                program = channel,
                startTime = info.startTime,
                paddingBeforeMinutes = leadTime,
                endTime = info.endTime,
                paddingAfterMinutes = padding,
                channelId = info.channelId,
                title = title,
            )
            )
        }.onFailure { throwable ->
            Log.e("LivePlayerViewModel", "scheduleRecording failed", throwable)
        }
          .also { result ->
          onResult(result.isSuccess)
        }
    }
}
