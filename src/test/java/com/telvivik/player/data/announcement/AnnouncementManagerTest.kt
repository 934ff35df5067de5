/*
 * Runs AnnouncementRepository and AnnouncementManager against a mock backend. A check response
 * fills the queue and AnnouncementCache, and showing, acknowledging or dismissing an item sends an
 * action report. AnnouncementPrefsStore remembers each outcome in the announcement data store. A
 * new manager built over the same context therefore acts as a later session that receives the same
 * items but keeps handled ones hidden. Responses are queued in the exact order the code requests
 * them.
 */
package com.telvivik.player.data.announcement

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import device.DeviceIdProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnnouncementManagerTest {
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val cache = AnnouncementCache(context)
    private val repository = AnnouncementRepository(
        BackendApis.create(server, AnnouncementApi::class.java), cache,
        AnnouncementParamsBuilder(DeviceIdProvider(context), TestPlaylists.hostCache(context, db)),
    )

    @Before fun clear() = runBlocking { context.announcementStore.edit { it.clear() }; Unit }
    @After fun stop() { server.shutdown(); db.close() }

    /**
     * Wraps item JSON strings in the check endpoint's announcements array.
     */
    private fun check(vararg items: String) =
        MockResponse().setBody("""{"announcements":[${items.joinToString(",")}]}""")

    /**
     * extra is pasted raw after dismissBehavior, so it must start with a comma.
     */
    private fun item(id: String, behavior: String = "SHOW_ONCE", extra: String = "") =
        """{"id":"$id","title":"T $id","message":"M","dismissBehavior":"$behavior"$extra}"""

    /**
     * Each call makes a fresh manager and prefs store. Both read the same stored data, which is
     * how the tests model a new session.
     */
    private fun newManager() = AnnouncementManager(context, repository, AnnouncementPrefsStore(context))

    @Test
    fun announcementIsFetchedShownOnceAndAcknowledged() = runBlocking {
        server.enqueue(check(item("a1")))
        repeat(2) { server.enqueue(MockResponse().setBody("""{"ok":true}""")) } // SEEN, ACKNOWLEDGED
        val manager = newManager()
        // Loading on startup both shows a1 and sends its SEEN report, which is why the report's
        // answer had to be queued first.
        manager.reloadQueue(force = false, onStartup = true)
        assertEquals("a1", manager.current.value?.id)
        val checkRequest = server.takeRequest()
        assertEquals("/service/api/app/announcements/check", checkRequest.path)
        // The check body is expected to carry versionCode 27.
        assertTrue(checkRequest.body.readUtf8().contains("\"versionCode\":27"))
        assertTrue(server.takeRequest().body.readUtf8().contains("\"action\":\"SEEN\""))

        // Acknowledging inside runExclusive sends the ACKNOWLEDGED report and clears current.
        manager.runExclusive { repository.acknowledge(it) }
        val ack = server.takeRequest().body.readUtf8()
        assertTrue(ack, ack.contains("\"announcementId\":\"a1\"") && ack.contains("\"action\":\"ACKNOWLEDGED\""))
        assertNull(manager.current.value)

        server.enqueue(check(item("a1")))
        val nextSession = newManager()
        nextSession.reloadQueue(force = false, onStartup = true)
        // The server offers a1 again, but the stored acknowledgement keeps it out of the new
        // session.
        assertNull(nextSession.current.value)
    }

    @Test
    fun dismissedUntilUpdatedAnnouncementStaysHiddenForTheSameContentVersion() = runBlocking {
        server.enqueue(check(item("d1", "DISMISS_UNTIL_UPDATED")))
        repeat(2) { server.enqueue(MockResponse().setBody("""{"ok":true}""")) } // SEEN, DISMISSED
        val manager = newManager()
        manager.reloadQueue(force = false, onStartup = true)
        assertEquals("d1", manager.current.value?.id)
        // dismissCurrent sends the second queued report.
        manager.dismissCurrent()

        server.enqueue(check(item("d1", "DISMISS_UNTIL_UPDATED")))
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))
        val nextSession = newManager()
        nextSession.reloadQueue(force = false, onStartup = true)
        // Identical content comes back, so the dismissal still holds and nothing is shown.
        assertNull(nextSession.current.value)
    }

    @Test
    fun expiredAndFutureAnnouncementsAreLeftOutAndFailedCheckFallsBackToCache() = runBlocking {
        server.enqueue(check(
            item("now"),
            item("old", extra = ""","expiresAtSec":"2000-01-01T00:00:00Z""""),
            item("later", extra = ""","startsAtSec":"2999-01-01""""),
        ))
        // Only "now" survives: "old" has already expired and "later" starts in the future.
        assertEquals(listOf("now"), repository.loadActiveAnnouncements(false).map { it.id })

        server.enqueue(MockResponse().setResponseCode(500))
        // The 500 falls back to the list cached by the successful check above.
        assertEquals(listOf("now"), repository.loadActiveAnnouncements(false).map { it.id })
    }

    @Test
    fun eventDetailsAreFetchedById() = runBlocking {
        server.enqueue(MockResponse().setBody(item("ev1", extra = ""","type":"PPV_EVENT","event":{"eventId":"ev1","eventTitle":"Final","isLiveNow":true}""")))
        val event = repository.fetchById("ev1")!!
        // fetchById reads a single item from the events path rather than from the check endpoint.
        assertEquals("/service/api/app/events/ev1", server.takeRequest().path)
        assertTrue(event.hasPpvEvent)
        assertEquals("Final", event.event!!.eventTitle)
    }

    @Test
    fun itemMarkedReadInTheCentreStaysRead() = runBlocking {
        server.enqueue(check(item("r1")))
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))
        val manager = newManager()
        // refresh returns items with an isRead flag; single() also asserts that exactly one came
        // back.
        val first = manager.refresh(force = false).single()
        assertEquals(false, first.isRead)
        manager.markSeen(first.announcement)
        assertEquals(true, manager.refresh(force = false).single().isRead)
        // Two requests in all: the check and one more answered by the queued ok body.
        assertEquals(2, server.requestCount)
    }
}
