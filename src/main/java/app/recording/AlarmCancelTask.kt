/*
 * Moves a recording to a new time window: the new start and end are stored first, the alarm built
 * from the recording's id is cancelled, then a new alarm is scheduled.
 */
package app.recording

import app.data.model.RecordingRef

class AlarmCancelTask(
    private val environment: RecordingEnvironment,
    private val recording: RecordingRef,
    private val startEpochSec: Long,
    private val endEpochSec: Long,
) {
    suspend fun run() {
        environment.repository.updateRecordingWindow(recording.id, startEpochSec, endEpochSec)
        val alarm = environment.scheduler.context.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager
        alarm.cancel(environment.scheduler.createRecordingIntent(recording.id))
        
        // The passed recording still holds the old times, so the new alarm is built from a copy
        // with the new window.
        val updated = recording.copy(startEpochSec = startEpochSec, endEpochSec = endEpochSec)
        environment.scheduler.scheduleAlarm(updated)
    }
}
