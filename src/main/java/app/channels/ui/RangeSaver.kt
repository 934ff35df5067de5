package app.channels.ui

import app.data.model.ChannelRepository
import app.recording.AlarmCancelTask

suspend fun RangeSaver(holder: RecordingViewModel, item: ChannelRepository, startPosition: Long, endPosition: Long) {
    // Failures are swallowed; the start and end positions are passed on without checking.
    runCatching { AlarmCancelTask(holder.environment, item, startPosition, endPosition).run() }
}
