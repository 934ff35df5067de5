package app.recording

import android.content.Context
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
}
