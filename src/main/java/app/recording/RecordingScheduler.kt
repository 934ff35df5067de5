/*
 * Decides, for each pending recording, whether to start the recording service now or set a wake-up
 * alarm for its start. scheduleUpcomingRecordings first expires recordings that ended before now,
 * then skips finished ones, starts running ones and passes future ones to scheduleAlarm, which
 * builds its broadcast through createRecordingIntent. The repository is cast to ConfigRepository
 * on each call, so any other FavouritesSource implementation throws ClassCastException.
 */
package app.recording

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.data.model.ChannelRepository
import app.data.source.FavouritesSource
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.player.recording.RecordingService
import com.telvivik.player.player.recording.ScheduleReceiver
import recording.startRecordingService

class RecordingScheduler(
    val context: Context,
    val repository: FavouritesSource
) {

    /**
     * The request code is the id cut to Int, so ids 1 and 4294967297 both give code 1 and share
     * one PendingIntent, whose extras FLAG_UPDATE_CURRENT then overwrites.
     */
    fun createRecordingIntent(recordingId: Long): PendingIntent {
        val intent = Intent(context, ScheduleReceiver::class.java).apply {
            action = "com.telvivik.player.RECORDING_ALARM"
            putExtra("recordingId", recordingId)
        }
        return PendingIntent.getBroadcast(
            context,
            recordingId.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    suspend fun scheduleUpcomingRecordings() {
        // Times are compared in epoch seconds, truncated: 1700000000999 ms becomes 1700000000.
        val now = System.currentTimeMillis() / 1000
        (repository as ConfigRepository).expireRecordingsBefore(now)
        (repository as ConfigRepository).pendingRecordings().forEach { recording ->
            if (recording.endEpochSec <= now) return@forEach
            // Started but not yet ended, so recording begins at once instead of through an alarm.
            if (recording.startEpochSec <= now) {
                // runCatching swallows a failure to start the service, so the loop goes on with
                // the remaining recordings.
                runCatching {
                    val intent = Intent(context, RecordingService::class.java).apply {
                        action = "com.telvivik.player.RECORD_START"
                        putExtra("recordingId", recording.id)
                    }
                    startRecordingService(context, intent)
                }
            } else {
                scheduleAlarm(recording)
            }
        }
    }

    fun scheduleAlarm(recording: ChannelRepository) {
        // Ids of zero or below get no alarm.
        if (recording.id <= 0L) return
        // AlarmManager takes milliseconds: 1700000000 s becomes 1700000000000 ms.
        val triggerAt = recording.startEpochSec * 1000
        val pendingIntent = createRecordingIntent(recording.id)
        try {
            // From API 31 exact alarms need permission; without it an inexact while-idle alarm is
            // set, which the system may deliver later than triggerAt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        pendingIntent
                    )
                } else {
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        pendingIntent
                    )
                }
            } else {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        pendingIntent
                    )
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.canScheduleExactAlarms()
            }
        } catch (e: SecurityException) {
            // A SecurityException means the exact alarm was refused; if the inexact retry below
            // also fails, runCatching hides it and the recording is left with no alarm.
            android.util.Log.w(
                "RecordingScheduler",
                "exact alarm denied for ${recording.id}; relying on recovery worker",
                e
            )
            // Fall back to an inexact alarm when exact alarms are refused.
            runCatching {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent
                )
            }
        }
    }
}
