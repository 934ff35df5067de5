/*
 * Robolectric tests for ReminderScheduler with shadow AlarmManager and NotificationManager. A
 * reminder saved in ReminderStore is synced into an alarm at its start minus the lead time. It is
 * armed again after its alarm is gone. When handled, it posts a notification, leaves the store
 * empty and records an alert. Programmes that have already ended are dropped both at sync and when
 * an alarm fires.
 */
package alerts.reminder

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.player2.ReminderStore
import com.telvivik.player.data.local.dao.ChannelDao
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderSchedulerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * A dynamic proxy that answers every ChannelDao call with null, so channel lookups in the
     * scheduler find nothing.
     */
    private val noChannels = Proxy.newProxyInstance(ChannelDao::class.java.classLoader, arrayOf(ChannelDao::class.java)) { _, _, _ -> null } as ChannelDao
    /**
     * Programme times are in epoch seconds while alarm trigger times are in milliseconds, hence
     * the × 1000 in the asserts.
     */
    private val nowSec = System.currentTimeMillis() / 1000

    /**
     * The tests depend on fresh ReminderStore instances over the same context seeing the same
     * saved reminders.
     */
    private fun scheduler(store: ReminderStore = ReminderStore(context)) =
        ReminderScheduler(context, store, AlertStore(), ReminderNotifier(context), noChannels)

    @Test
    fun reminderIsArmedReArmedAfterBootAndFiresItsNotification() {
        val start = nowSec + 600
        val reminder = ProgramReminder("ch1|$start", "ch1", start, leadMinutes = 5, playlistId = 3, channelName = "One", title = "News")
        ReminderStore(context).add(reminder)
        runBlocking { scheduler().syncReminders() }
        val alarm = alarms.nextScheduledAlarm!!
        // A 5-minute lead is 300 s: a start of nowSec + 600 triggers at nowSec + 300, which is
        // (nowSec + 300) × 1000 ms.
        assertEquals((start - 300) * 1000, alarm.triggerAtTime)
        assertEquals("ch1|$start", shadowOf(alarm.operation).savedIntent.getStringExtra("key"))

        // After a reboot no alarm is left; the start-up sync arms it again from the saved store.
        scheduler().cancelAlarm(reminder.key)
        assertNull(alarms.nextScheduledAlarm)
        val afterBoot = scheduler()
        runBlocking { afterBoot.syncReminders() }
        assertEquals((start - 300) * 1000, alarms.nextScheduledAlarm!!.triggerAtTime)

        // The receiver hands the fired alarm's key on.
        runBlocking { afterBoot.handleReminder(reminder.key) }
        val posted = notifications.allNotifications.single()
        assertEquals("News · One", shadowOf(posted).contentTitle)
        assertEquals("telvivik://live/3/ch1", shadowOf(posted.contentIntent).savedIntent.dataString)
        assertTrue(ReminderStore(context).reminders.value.isEmpty())
        // The recorded alert key is the reminder key with an "r:" prefix.
        assertEquals(listOf("r:ch1|$start"), afterBoot.store.itemsFlow.value.map { it.key })
    }

    @Test
    fun endedProgrammesAreDroppedWithoutNotification() {
        val store = ReminderStore(context)
        // Ended an hour ago (no end time: two hours after the start).
        store.add(ProgramReminder("old|1", "old", nowSec - 3 * 3600))
        // This one started 30 minutes ago and has an explicit end one minute ago.
        store.add(ProgramReminder("late|2", "late", nowSec - 1800, endSec = nowSec - 60))
        runBlocking { scheduler(store).syncReminders() }
        assertNull(alarms.nextScheduledAlarm)
        assertTrue(store.reminders.value.isEmpty())

        // Re-added so the fire path is checked on its own: an alarm for an ended programme posts
        // nothing and removes the reminder.
        store.add(ProgramReminder("late|2", "late", nowSec - 1800, endSec = nowSec - 60))
        runBlocking { scheduler(store).onAlarmFired("late|2") }
        assertTrue(notifications.allNotifications.isEmpty())
        assertNull(store.findReminder("late|2"))
    }
}
