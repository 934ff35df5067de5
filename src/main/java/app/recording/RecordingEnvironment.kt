package app.recording

import android.content.Context
import app.data.model.RecordingRef
import com.telvivik.player.data.repository.ConfigRepository

/**
 * What the DVR tasks (ScheduleProgramTask, RecordingStartTask, AlarmCancelTask) work through: the
 * recordings repository, the playlist-aware stream resolver and the alarm scheduler.
 */
class RecordingEnvironment(
    val context: Context,
    val repository: ConfigRepository,
    val resolver: ProgramResolver,
    val scheduler: RecordingScheduler,
) {
    /** Stores the programme's recording and arms its start alarm; returns the recording id. */
    suspend fun schedule(task: ScheduleProgramTask): Long = task.run()

    /** Stores the recording's new window and re-arms its alarm (AlarmCancelTask). */
    suspend fun saveRange(recording: RecordingRef, startEpochSec: Long, endEpochSec: Long) =
        AlarmCancelTask(this, recording, startEpochSec, endEpochSec).run()
}
