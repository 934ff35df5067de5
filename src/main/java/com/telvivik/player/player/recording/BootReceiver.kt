/*
 * Reacts to boot broadcasts by pulling two schedulers from the singleton Hilt graph and running
 * them on an IO coroutine that goAsync keeps open. DVR restoration and the recovery-work enqueue
 * run first, then reminder sync, each guarded separately so a failure in one still lets the other
 * run.
 */
package com.telvivik.player.player.recording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.recording.RecordingScheduler
import alerts.reminder.ReminderScheduler

/**
 * After the device boots, re-arms the DVR recording schedule, enqueues the
 * periodic recovery work and syncs the reminders.
 */
class BootReceiver : BroadcastReceiver() {

    /**
     * The receiver is not Hilt-injected, so it reads its bindings through this entry point via
     * EntryPointAccessors.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BootEntryPoint {
        fun dvrScheduleSource(): RecordingScheduler
        fun reminderScheduler(): ReminderScheduler
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Both boot actions lead to the same work, and any other action is ignored.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED &&
            intent.action != "android.intent.action.LOCKED_BOOT_COMPLETED"
        ) return
        val pendingResult = goAsync()
        val appContext = context.applicationContext
        val entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(
            appContext,
            BootEntryPoint::class.java,
        )
        CoroutineScope(Dispatchers.IO).launch {
            try {
                try {
                    val dvrSchedule = entryPoint.dvrScheduleSource()
                    dvrSchedule.scheduleUpcomingRecordings()
                    // Fifteen minutes is the smallest interval WorkManager allows for periodic
                    // work.
                    val work = PeriodicWorkRequest.Builder(
                        DvrRecoveryWorker::class.java, 15, TimeUnit.MINUTES,
                    ).build()
                    // KEEP leaves an already enqueued "dvr_recovery" request in place, so running
                    // this again does not reset its period.
                    WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
                        "dvr_recovery", ExistingPeriodicWorkPolicy.KEEP, work,
                    )
                } catch (e: Throwable) {
                    Log.e("BootReceiver", "failed to restore DVR schedules", e)
                }
                // Failures in reminder sync are dropped without logging.
                runCatching {
                    val scheduler = entryPoint.reminderScheduler()
                    scheduler.syncReminders()
                }
            } finally {
                pendingResult.finish()
            }
        }
    }
}
