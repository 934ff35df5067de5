/*
 * Checks that askNotificationPermissionOnce answers true on the first call and false on the next
 * two, then removes the stored flag so the persisted preference does not carry into other tests.
 */
package alerts.reminder

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderSettingsTest {
    @Test
    fun notificationPermissionIsAskedOnlyOnce() = runBlocking {
        val settings = ReminderSettings(RuntimeEnvironment.getApplication())
        assertEquals(listOf(true, false, false), List(3) { settings.askNotificationPermissionOnce() })
        settings.editPreferences { it.remove(settings.notificationPermissionAskedKey) }
    }
}
