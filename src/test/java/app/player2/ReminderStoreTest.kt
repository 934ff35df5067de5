/*
 * Checks that ReminderStore saves program reminders to the app's files directory, so a new
 * instance on the same context reads them back, and that a removal is saved as well. It also
 * checks that an older reminders.json, which holds only a map from key to lead minutes, is read
 * into full reminders.
 */
package app.player2

import alerts.reminder.ProgramReminder
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderStoreTest {
    @Test
    fun reminderStoreKeepsRemindersAcrossInstancesAndReadsBareLeadMinutes() {
        val ctx = RuntimeEnvironment.getApplication()
        val store = ReminderStore(ctx)
        store.add(ProgramReminder(key = "42|1700000000", channelId = "42", startSec = 1700000000, leadMinutes = 10))
        store.add(ProgramReminder(key = "7|1800000000", channelId = "7", startSec = 1800000000))
        val again = ReminderStore(ctx)
        // A fresh store lists the later-added reminder first. remindersByIdFlow maps each key to
        // its lead minutes.
        assertEquals(listOf("7|1800000000", "42|1700000000"), again.reminders.value.map { it.key })
        assertEquals(10, again.remindersByIdFlow.value["42|1700000000"])
        again.remove("42|1700000000", "test")
        assertNull(ReminderStore(ctx).findReminder("42|1700000000"))

        // In the bare format each key is "channel|start" and each value is the lead minutes.
        // Entries with an empty channel or a non-numeric start are expected to be dropped, leaving
        // only the "9|1900000000" reminder.
        File(ctx.filesDir, "reminders.json").writeText("""{"9|1900000000":15,"|5":3,"x|y":2}""")
        val legacy = ReminderStore(ctx).reminders.value
        assertEquals(1, legacy.size)
        assertEquals("9", legacy[0].channelId)
        assertEquals(1900000000L, legacy[0].startSec)
        assertEquals(15, legacy[0].leadMinutes)
    }
}
