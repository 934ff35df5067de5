/*
 * Tests the scheduler that turns an announced event's start time and chosen offset into a stored
 * reminder row and an alarm, which later posts a notification. ReminderScheduler writes rows to
 * ReminderStore and arms AlarmManager. The tests watch alarms and notifications through
 * Robolectric shadows and read the time from ShadowSystem, so it matches the clock the alarms
 * follow. One test lets the shadow fire alarms by itself as the main looper's clock moves forward,
 * then waits for the posted notification. The other checks which stored rows scheduleUpcoming arms
 * again and which it drops.
 */
package app.reminder

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.announcement.AnnouncementEvent
import app.announcement.EventReminder
import app.announcement.ReminderOffset
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import com.telvivik.player.TelviVikApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSystem

@RunWith(RobolectricTestRunner::class)
// The scheduler reads the time through Robolectric's clock, which the alarms follow.
@Config(application = Application::class, instrumentedPackages = ["app.reminder"])
class EventReminderTest {
    companion object {
        /** TelviVikApp's backend addresses point at this machine, where nothing answers. */
        @JvmStatic @BeforeClass fun localBackend() { System.setProperty("telvivik.backend.url", "http://127.0.0.1:9") }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * The scheduler and the test share this store, so rows saved directly below are the ones
     * scheduleUpcoming reads.
     */
    private val store = ReminderStore(context)
    private val scheduler = ReminderScheduler(context, store)

    /**
     * Only the id and the start time vary; a null start stands for an event that has no start
     * time.
     */
    private fun event(id: String, startSec: Long?) =
        AnnouncementEvent(id, "Title Fight", "", "", startSec, null, "UTC", "sport", false, true, emptyList())

    // the DataStore outlives a test: start from no rows
    @Before fun noRows() = runBlocking { store.loadRows().forEach { store.removeRow(it.eventId) } }

    /**
     * setAutoSchedule is set on the shadow class, not on this instance, so it is switched off
     * after each test or it would carry into the next one.
     */
    @After fun manualAlarms() = ShadowAlarmManager.setAutoSchedule(false)

    @Test
    @Config(application = TelviVikApp::class)
    fun reminderFiresItsNotificationWhenItsTimeComes() = runBlocking {
        // With auto scheduling on, an alarm fires as soon as the main looper's clock passes its
        // trigger time.
        ShadowAlarmManager.setAutoSchedule(true)
        val now = ShadowSystem.currentTimeMillis() / 1000
        val reminder = scheduler.scheduleReminder(event("ev1", now + 20 * 60), "a1", ReminderOffset.FIFTEEN_MINUTES)!!
        // Worked example: a start 20 min away minus the 15 min offset fires in 1200 − 900 = 300 s.
        assertEquals(now + 5 * 60, reminder.fireAtSec)
        assertTrue(scheduler.hasReminder("ev1"))

        // After four minutes the alarm is still one minute away, so nothing has been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        assertTrue(notifications.allNotifications.isEmpty())
        // The fifth minute reaches the trigger time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // the receiver posts from a background coroutine
        withTimeout(5_000) {
            // Each pass idles the main looper and then yields through delay. withTimeout throws
            // and fails the test after 5 s.
            while (notifications.allNotifications.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        val posted = notifications.allNotifications.single()
        assertEquals("Event Starting Soon", shadowOf(posted).contentTitle)
        // The content intent opens the event by its id, "ev1".
        assertEquals("fourkiptv://events/ev1", shadowOf(posted.contentIntent).savedIntent.dataString)
    }

    @Test
    fun storedRemindersAreReArmedAtStartAndDueOnesDropped() = runBlocking {
        val now = ShadowSystem.currentTimeMillis() / 1000
        // no start time, or a reminder time already past: nothing is set
        assertNull(scheduler.scheduleReminder(event("none", null), "a1", ReminderOffset.AT_START))
        // One hour before a start 600 s away is 3000 s in the past, so null comes back and no row
        // is kept.
        assertNull(scheduler.scheduleReminder(event("soon", now + 600), "a1", ReminderOffset.ONE_HOUR))
        assertFalse(scheduler.hasReminder("soon"))

        // After the title come the event start and the fire time. "later" fires in an hour, while
        // "over" is already due.
        store.saveRow(EventReminder("later", "a2", "Final", now + 7200, now + 3600, ReminderOffset.ONE_HOUR))
        store.saveRow(EventReminder("over", "a3", "Semi", now - 600, now - 600, ReminderOffset.AT_START))
        // scheduleUpcoming re-arms rows whose fire time is still ahead and removes rows that are
        // already due.
        scheduler.scheduleUpcoming()
        // single() shows that only "later" received an alarm, set at its fire time in
        // milliseconds.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals((now + 3600) * 1000, alarm.triggerAtTime)
        assertEquals("later", shadowOf(alarm.operation).savedIntent.getStringExtra("eventId"))
        assertEquals(listOf("later"), store.loadRows().map { it.eventId })
        // The offset survives the round trip through the stored row.
        assertEquals(ReminderOffset.ONE_HOUR, store.findRow("later")!!.toReminder().offset)
    }
}
