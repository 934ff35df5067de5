/*
 * Keeps AlarmManager alarms in step with the stored programme reminders and turns a fired alarm
 * into a notification. Arming and cancelling match up through the PendingIntent built from the
 * reminder key. syncReminders and onAlarmFired share one mutex, so a re-arm pass never interleaves
 * with a delivery. The timing answers come from ReminderMath; this class only acts on them.
 */
package alerts.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.player2.ReminderStore
import com.telvivik.player.R
import com.telvivik.player.data.local.dao.ChannelDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Programme (TV-guide) reminders: each reminder in [reminderStore] gets an AlarmManager alarm at
 * its lead time before the start, for ProgramReminderReceiver; when it fires, the reminder is
 * notified on "programme_reminders" with a link that opens the channel, listed in [store] and
 * removed from [reminderStore]. [syncReminders] re-arms every alarm (at start and after boot) and
 * drops reminders whose programme is over.
 */
class ReminderScheduler internal constructor(
    private val context: Context,
    private val reminderStore: ReminderStore,
    val store: AlertStore,
    private val notifier: ReminderNotifier,
    private val channelDao: ChannelDao,
) {
    private val mutex = Mutex()
    private val alarms get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    suspend fun syncReminders() {
        // Epoch seconds, taken once before the loop so every reminder is judged against the same
        // moment.
        val now = System.currentTimeMillis() / 1000
        mutex.withLock {
            for (reminder in reminderStore.reminders.value) {
                // A result of 3 is the case this class handles as over: such reminders are removed
                // with reason "ended" instead of being re-armed.
                when (ReminderMath.minutesBeforeStart(reminder, now)) {
                    3 -> reminderStore.remove(reminder.key, "ended")
                    else -> scheduleAlarm(reminder)
                }
            }
        }
    }

    /**
     * The start's re-arm job: arms the saved reminders now and again each time the saved list
     * changes (a reminder set in the guide gets its alarm at once), through SuspendAdapter kind 11.
     */
    suspend fun rearmOnChange(): Nothing = reminderStore.reminders.collect(app.flow.SuspendAdapter(11, this))

    /** Arms (or re-arms) the alarm of [reminder]; a lead time already begun fires it at once. */
    fun scheduleAlarm(reminder: ProgramReminder) {
        // The lead time in minutes is taken off the start in seconds, then converted to
        // milliseconds; for example, start 72000 s with a 15 min lead gives (72000 − 900) × 1000 =
        // 71,100,000 ms.
        val atMs = (reminder.startSec - reminder.leadMinutes * 60L) * 1000
        alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMs, createRecordingIntent(reminder.key))
    }

    fun cancelAlarm(key: String) = alarms.cancel(createRecordingIntent(key))

    /** The broadcast the alarm sends; one per reminder key. */
    fun createRecordingIntent(key: String): PendingIntent {
        // The data URI carries the key, so intents for different keys are not equal even though
        // all use request code 0; this is what lets cancelAlarm hit only its own alarm, and
        // FLAG_UPDATE_CURRENT refreshes the extra on an existing one.
        val intent = Intent().setClassName(context, RECEIVER)
            .setAction(ACTION)
            .setData(android.net.Uri.fromParts("reminder", key, null))
            .putExtra("key", key)
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    suspend fun handleReminder(key: String) = onAlarmFired(key)

    suspend fun onAlarmFired(key: String) {
        mutex.withLock {
            // A key that is no longer stored, such as one already fired or removed, ends here
            // without a notification.
            val reminder = reminderStore.findReminder(key) ?: return
            // An alarm that fires after the programme ended is dropped without a notification.
            if (ReminderMath.minutesBeforeStart(reminder, System.currentTimeMillis() / 1000) != 3) {
                deliver(enrichEntry(reminder))
            }
            // Runs whether or not a notification was shown, so a reminder fires at most once.
            reminderStore.remove(key, "fired")
        }
    }

    /** Fills in the channel name and logo from the database when the reminder lacks them. */
    suspend fun enrichEntry(reminder: ProgramReminder): ProgramReminder {
        if (reminder.channelName != null) return reminder
        // A failing or empty lookup falls back to the unchanged reminder; a logo the reminder
        // already has wins over the channel's.
        val channel = runCatching { channelDao.findByUid(reminder.channelId) }.getOrNull() ?: return reminder
        return reminder.copy(channelName = channel.name, channelLogo = reminder.channelLogo ?: channel.logoUrl)
    }

    fun deliver(reminder: ProgramReminder) {
        val now = System.currentTimeMillis() / 1000
        // The minutes are recomputed at delivery, so a late alarm reads as starting instead of
        // showing a stale count.
        val minutes = ReminderMath.minutesUntilStart(reminder, now)
        val body = if (minutes > 0) context.getString(R.string.starts_in, "$minutes min") else context.getString(R.string.starting)
        // The notification id comes from the key's hash, so one reminder always uses the same id.
        // The title joins title and channel name with " · " and falls back to the channel id when
        // both are missing. The link URI-encodes the channel id.
        notifier.showNotification(
            reminder.key.hashCode(),
            R.drawable.ic_launcher,
            "programme_reminders",
            listOfNotNull(reminder.title, reminder.channelName).joinToString(" · ").ifEmpty { reminder.channelId },
            body,
            "telvivik://live/${reminder.playlistId}/${android.net.Uri.encode(reminder.channelId)}",
        )
        store.addItem(ReminderItem(reminder))
    }

    /** Drops alert items of reminders whose programme is over. */
    fun dropReminderReceiver(scope: CoroutineScope, items: List<EpisodeSelection>) {
        // Keeps only reminder items and removes those ReminderMath reports as over, using the same
        // result of 3 as syncReminders.
        val now = System.currentTimeMillis() / 1000
        items.filterIsInstance<ReminderItem>()
            .filter { ReminderMath.minutesBeforeStart(it.reminder, now) == 3 }
            .forEach(store::removeItem)
    }

    companion object {
        const val ACTION = "com.telvivik.player.PROGRAMME_REMINDER"
        const val RECEIVER = "com.telvivik.player.feature.alerts.ProgramReminderReceiver"
    }
}
