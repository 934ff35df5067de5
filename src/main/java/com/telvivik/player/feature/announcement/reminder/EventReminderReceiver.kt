/*
 * Turns an event-reminder broadcast into a high-priority notification. onReceive checks the action
 * and the eventId extra, then keeps the broadcast open with goAsync while showEventReminder runs
 * on an IO coroutine. showEventReminder creates a reminder channel when one is missing, builds a
 * deep link to the event inside this app, and posts a notification whose id comes from the event
 * id.
 */
package com.telvivik.player.feature.announcement.reminder

import channels.ReminderChannel
import com.telvivik.player.data.announcement.AnnouncementPrefsStore
import compat.ChannelApi
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.reminder.ReminderAlarmReceiver as NotificationConfig
import app.reminder.ReminderStore

@AndroidEntryPoint
class EventReminderReceiver : Hilt_EventReminderReceiver() {

    @Inject lateinit var eventSource: ReminderStore
    @Inject lateinit var reminderStarter: NotificationConfig
    @Inject lateinit var announcementRepository: AnnouncementPrefsStore

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A broadcast with another action, or with no eventId extra, returns before any async work
        // starts.
        if (intent.action != "com.telvivik.player.EVENT_REMINDER") return
        val eventId = intent.getStringExtra("eventId") ?: return

        // goAsync lets the coroutine outlive onReceive, and finish in the finally block releases
        // the broadcast even if posting throws.
        val pendingResult = goAsync()
        CoroutineScope(Job() + Dispatchers.IO).launch {
            try {
                showEventReminder(context, eventId, "")
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun showEventReminder(context: Context, eventId: String, title: String) {
        // Notification channels exist only from API 26, so the channel is created there and only
        // when find returns null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val nm = context.getSystemService(NotificationManager::class.java)!!
            if (ReminderChannel.find(nm) == null) {
                ChannelApi.prepare()
                val channel = ReminderChannel.create()
                ReminderChannel.configure(channel)
                nm.createNotificationChannel(channel)
            }
        }

        // NEW_TASK is needed to start an activity from a receiver context.
        val tapIntent = Intent(
            Intent.ACTION_VIEW,
            android.net.Uri.parse("fourkiptv://events/$eventId")
        ).setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Using the event id hash as the request code gives each event its own PendingIntent.
        val tapPending = PendingIntent.getActivity(
            context,
            eventId.hashCode(),
            tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A blank title falls back, so "" yields "Your event starts soon. Tap to view channels."
        val notification = NotificationCompat.Builder(context, "event_reminders")
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle("Event Starting Soon")
            .setContentText("${title.ifBlank { "Your event" }} starts soon. Tap to view channels.")
            .setAutoCancel(true)
            .setContentIntent(tapPending)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        runCatching {
            val nm = context.getSystemService(NotificationManager::class.java)
            // The mask keeps the low 16 bits of the hash, so ids fall in 4300..69835 and a repeat
            // for the same event replaces its notification.
            nm?.notify(4300 + (eventId.hashCode() and 0xFFFF), notification)
        }
    }
}
