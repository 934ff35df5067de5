/*
 * Keeps event reminders in two places that must agree: ReminderStore holds the rows and
 * AlarmManager holds one pending broadcast per event. scheduleReminder writes the row before
 * arming it, and scheduleUpcoming rebuilds the alarms from the rows, so the stored rows are the
 * record that alarms are set again from.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.announcement.AnnouncementEvent
import app.announcement.EventReminder
import app.announcement.ReminderOffset
import com.telvivik.player.feature.announcement.reminder.EventReminderReceiver

/**
 * Event (PPV) reminders: [scheduleReminder] stores the reminder and sets an alarm at its offset
 * before the event for EventReminderReceiver (action com.telvivik.player.EVENT_REMINDER, extra
 * eventId); [scheduleUpcoming] re-arms the stored ones at start and drops those already due.
 */
class ReminderScheduler(private val context: Context, private val store: ReminderStore) {
    private val alarms get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** Null when the event has no start time or the reminder time has already passed. */
    internal suspend fun scheduleReminder(event: AnnouncementEvent, occurrenceId: String, item: ReminderOffset): EventReminder? {
        val start = event.eventDateTimeSec ?: return null
        // Offset minutes become seconds: an event at 10000 s with a 15-minute offset fires at
        // 10000 - 900 = 9100 s.
        val fireAt = start - item.minutes * 60L
        // A fire time equal to the current second counts as passed, so nothing is stored or armed.
        if (fireAt <= System.currentTimeMillis() / 1000) return null
        val reminder = EventReminder(event.eventId, occurrenceId, event.eventTitle, start, fireAt, item)
        store.saveRow(reminder)
        arm(reminder.eventId, reminder.fireAtSec)
        return reminder
    }

    suspend fun hasReminder(eventId: String): Boolean = store.findRow(eventId) != null

    suspend fun scheduleUpcoming() {
        val now = System.currentTimeMillis() / 1000
        for (row in store.loadRows()) {
            // Rows already due are removed rather than fired late.
            if (row.fireAtSec > now) arm(row.eventId, row.fireAtSec) else store.removeRow(row.eventId)
        }
    }

    private fun arm(eventId: String, fireAtSec: Long) {
        val intent = Intent(context, EventReminderReceiver::class.java)
            .setAction("com.telvivik.player.EVENT_REMINDER")
            .putExtra("eventId", eventId)
        // The event id's hash is the request code, so arming the same event again updates its
        // PendingIntent and replaces the earlier alarm.
        val operation = PendingIntent.getBroadcast(context, eventId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // AlarmManager takes milliseconds, hence the times 1000; RTC_WAKEUP with allow-while-idle
        // lets the alarm fire while the device dozes.
        alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, fireAtSec * 1000, operation)
    }
}
