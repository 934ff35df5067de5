/*
 * Builds and posts a notification that opens a URI with a view intent inside this app's own
 * package. It returns early when notifications are off for the app, and on Android 8.0 and later
 * it first creates the two notification channels if they are absent. Category and priority come
 * from the channel id: "programme_reminders" gets reminder and high, any other id gets
 * recommendation and default.
 */
package alerts.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.telvivik.player.R

/** Posts the actual notifications. Missing channels are created before posting. */
class ReminderNotifier(val context: Context) {

    fun showNotification(id: Int, icon: Int, channelId: String, title: String, body: String, uri: String) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ensureChannels()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // setPackage limits the view intent to activities in this app.
            setPackage(context.packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // The notification id doubles as the request code, so different notifications keep
        // separate intents, and a repeat id updates the existing intent with the new URI.
        val pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val groupId = channelId == "programme_reminders"
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setCategory(if (groupId) NotificationCompat.CATEGORY_REMINDER else NotificationCompat.CATEGORY_RECOMMENDATION)
            .setPriority(if (groupId) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
            .build()
        // A failure to post, such as a SecurityException, is swallowed.
        runCatching { manager.notify(id, notification) }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun ensureChannels() = context.getSystemService(NotificationManager::class.java)?.run {
        if (getNotificationChannel("programme_reminders") == null) createNotificationChannel(NotificationChannel("programme_reminders", context.getString(R.string.programme_reminder_channel), NotificationManager.IMPORTANCE_HIGH))
        if (getNotificationChannel("new_episodes") == null) createNotificationChannel(NotificationChannel("new_episodes", context.getString(R.string.new_episode_alert_channel), NotificationManager.IMPORTANCE_DEFAULT))
    }
}
