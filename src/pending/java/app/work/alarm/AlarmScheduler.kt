/*
 * Schedules and cancels exact alarms that deliver ACTION_DELAY_MET to SystemAlarmService for one
 * work generation. Each alarm is keyed by a system ID stored in the WorkDatabase. setExactAlarm
 * either reuses the stored ID after cancelling any alarm already set under it, or draws a new ID
 * in a transaction and stores it before scheduling. Both paths build the same intent, tagged with
 * the work generational ID, so cancelExactAlarm can find the PendingIntent again by matching
 * intent and request code.
 */
package app.work.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId
import app.work.Logger
import app.work.utils.IdGenerator
import java.util.concurrent.Callable

object AlarmScheduler {

    const val DEFAULT_ALARM_ID = 0

    init {
        Logger.tagWithPrefix("Alarms")
    }

    @JvmStatic
    fun cancelExactAlarm(context: Context, workGenerationalId: WorkGenerationalId, systemId: Int) {
        // The service lookup may give null, and every AlarmManager call below is skipped in that
        // case.
        val alarmManager = context.getSystemService("alarm") as AlarmManager?
        val tag = SystemAlarmScheduler.TAG
        val intent = Intent(context, SystemAlarmService::class.java)
        intent.setAction("ACTION_DELAY_MET")
        SystemAlarmScheduler.writeWorkGenerationalId(intent, workGenerationalId)
        // FLAG_NO_CREATE | FLAG_IMMUTABLE: only look up an existing alarm.
        val pendingIntent = PendingIntent.getService(context, systemId, intent, 603979776)
        // A null PendingIntent means no alarm matches this intent and ID, so nothing is cancelled.
        if (pendingIntent != null && alarmManager != null) {
            Logger.get()
            workGenerationalId.toString()
            alarmManager.cancel(pendingIntent)
        }
    }

    @JvmStatic
    fun setExactAlarm(
        context: Context,
        workDatabase: WorkDatabase,
        workGenerationalId: WorkGenerationalId,
        triggerAtMillis: Long
    ) {
        val systemIdInfoDao = workDatabase.systemIdInfoDao()
        val systemIdInfo = systemIdInfoDao.getSystemIdInfo(workGenerationalId)
        if (systemIdInfo != null) {
            // Cancelling first removes any alarm already set under this system ID before the new
            // trigger time is set.
            cancelExactAlarm(context, workGenerationalId, systemIdInfo.systemId)
            val systemId = systemIdInfo.systemId
            val alarmManager = context.getSystemService("alarm") as AlarmManager?
            val tag = SystemAlarmScheduler.TAG
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.setAction("ACTION_DELAY_MET")
            SystemAlarmScheduler.writeWorkGenerationalId(intent, workGenerationalId)
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getService(context, systemId, intent, 201326592)
            if (alarmManager != null) {
                // Type 0 is RTC_WAKEUP, so triggerAtMillis is wall-clock time in milliseconds and
                // the alarm wakes the device.
                alarmManager.setExact(0, triggerAtMillis, pendingIntent)
            }
        } else {
            val idGenerator = IdGenerator(workDatabase)
            // The new ID is drawn inside a database transaction, then saved for this work ID and
            // generation so that later calls reuse it.
            val nextId: Int = workDatabase.runInTransaction(Callable { idGenerator.nextId() })
            systemIdInfoDao.insertSystemIdInfo(
                SystemIdInfo(workGenerationalId.workSpecId, workGenerationalId.generation, nextId)
            )
            val alarmManager = context.getSystemService("alarm") as AlarmManager?
            val tag = SystemAlarmScheduler.TAG
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.setAction("ACTION_DELAY_MET")
            SystemAlarmScheduler.writeWorkGenerationalId(intent, workGenerationalId)
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getService(context, nextId, intent, 201326592)
            if (alarmManager != null) {
                alarmManager.setExact(0, triggerAtMillis, pendingIntent)
            }
        }
    }
}
