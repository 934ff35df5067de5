/*
 * Schedules a future program recording. It resolves the channel's playlist and stream URL, widens
 * the window by the padding minutes and saves a SCHEDULED reference. It then arms an alarm for
 * that reference. The alarm is set only after the save, because it uses the id the save returns.
 */
package app.recording

import app.data.model.Channel
import app.data.model.RecordingRef
import app.data.model.RecordingStatus
import app.data.model.RecordingType

class ScheduleProgramTask(
    private val environment: RecordingEnvironment,
    private val program: Channel,
    private val startTime: Long,
    private val paddingBeforeMinutes: Int,
    private val endTime: Long,
    private val paddingAfterMinutes: Int,
    private val channelId: String,
    private val title: String,
) {
    suspend fun run(): Long {
        val resolved = environment.resolver.resolvePlayback(program)
        val pid = resolved.playlistId
        
        // Padding minutes become seconds: a start of 10000 with 2 minutes before gives 9880.
        val paddedStart = startTime - paddingBeforeMinutes * 60
        val paddedEnd = endTime + paddingAfterMinutes * 60
        // The key joins playlist id and channel id, e.g. "5:abc"; the prefix is "0" when no
        // playlist was resolved.
        val key = pid.toString() + ":" + program.id
        
        val entity = RecordingRef(
            key = key,
            name = program.name,
            channelId = channelId,
            startEpochSec = paddedStart,
            endEpochSec = paddedEnd,
            status = RecordingStatus.SCHEDULED,
            streamUrl = resolved.url,
            logoUrl = program.logoUrl,
            type = RecordingType.SCHEDULED_PROGRAM,
            title = title,
            paddingBeforeSec = paddingBeforeMinutes * 60,
            paddingAfterSec = paddingAfterMinutes * 60
        )

        val recordingId = environment.repository.saveRecording(entity)
        // The alarm gets a copy carrying the returned id rather than the entity as built.
        val saved = entity.copy(id = recordingId)
        environment.scheduler.scheduleAlarm(saved)
        return recordingId
    }
}
