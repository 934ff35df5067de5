/*
 * Builds the foreground notification for running recordings, creating its low-importance channel
 * on first use. The text reflects how many recordings are active, and a Stop action sends a
 * stop-all request to the recording service.
 */
package app.recording

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.telvivik.player.player.recording.RecordingService

/** Builds the ongoing notification shown while recordings are running. */
class RecordingNotificationBuilder(private val context: Context) {
    fun buildNotification(count: Int): Notification {
        // Notification channels exist only on Android 8.0 (API 26) and later, so older versions
        // skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(NotificationManager::class.java)!!
            // The channel is created once; later calls find it and leave its settings untouched.
            if (nm.getNotificationChannel("dvr_recordings") == null) {
                val channel = NotificationChannel(
                    "dvr_recordings",
                    "DVR recordings",
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.setSound(null, null)
                channel.setShowBadge(false)
                nm.createNotificationChannel(channel)
            }
        }
        // A count of 0 or 1 gives the singular text; a count of 3 gives "3 recordings in
        // progress".
        val text = if (count <= 1) "Recording in progress" else "$count recordings in progress"
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
        // FLAG_IMMUTABLE is needed because Android 12 and later require an explicit mutability
        // flag.
        val stopAll = PendingIntent.getService(
            context,
            0,
            Intent(context, RecordingService::class.java).setAction("com.telvivik.player.RECORD_STOP_ALL"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Ongoing keeps it from being swiped away, and only-alert-once lets it be rebuilt with a
        // new count without sounding again.
        return NotificationCompat.Builder(context, "dvr_recordings")
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle("4KIPTV Player DVR")
            .setContentText(text)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .addAction(0, "Stop", stopAll)
            .build()
    }
}
