package channels

import android.app.NotificationChannel
import android.app.NotificationManager

/** The "event_reminders" notification channel of event reminders. */
object ReminderChannel {
    fun find(nm: NotificationManager): NotificationChannel? = nm.getNotificationChannel("event_reminders")

    fun create() = NotificationChannel("event_reminders", "Event reminders", NotificationManager.IMPORTANCE_HIGH)

    fun configure(channel: NotificationChannel) {
        channel.description = "Reminders for events you asked to be reminded of"
    }
}
