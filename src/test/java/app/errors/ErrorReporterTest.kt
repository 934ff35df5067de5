/*
 * Checks that ErrorReporter saves reports to the process-wide errorLogStore newest first, with the
 * stream URL redacted, counted by label and capped at twenty entries. Saving happens in the
 * background, so the helpers poll the errors flow until a condition holds. The store is cleared
 * before each test. Both the instance report method and the companion report that takes a reporter
 * are exercised.
 */
package app.errors

import android.app.Application
import androidx.datastore.preferences.core.edit
import com.telvivik.player.core.error.LoggedIptvError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import util.AppContextHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorReporterTest {
    /**
     * The holder is set while the instance is built, before any reporter exists.
     */
    private val app = RuntimeEnvironment.getApplication().also { AppContextHolder.applicationContext = it }

    // The store is one per process, so each test starts from an empty list.
    @Before fun clearLog() = runBlocking { app.errorLogStore.edit { it.clear() }; Unit }

    // Saving runs in the background: read the stored list until it holds what the test waits for.
    private fun ErrorReporter.awaitList(done: (List<LoggedIptvError>) -> Boolean) = runBlocking {
        // Throws after 10 s, which fails the test. Otherwise it returns the list read after the
        // condition held.
        withTimeout(10_000) { while (!done(errors.first())) delay(20); errors.first() }
    }

    private fun ErrorReporter.awaitCount(n: Int) = awaitList { it.size == n }

    @Test
    fun aReportIsSavedRedactedAndCounted() {
        val reporter = ErrorReporter(app)
        val expired = ErrorMapper.infoForCode(451)!!
        // The two path segments after "live" and the password value should come back masked.
        reporter.report(expired, "Login", "http://panel.test/live/alice/secret/7.ts?password=pw", 3L, "Main")
        val saved = reporter.awaitCount(1).single()
        assertEquals(451, saved.code)
        assertEquals("Subscription expired", saved.label)
        assertEquals("Login", saved.source)
        assertEquals("http://panel.test/live/***/***/7.ts?password=***", saved.host)
        assertEquals(3L, saved.playlistId)
        assertEquals("Main", saved.playlistName)
        // The timestamp is in seconds since the epoch, between 1 and now.
        assertTrue(saved.timestamp in 1..System.currentTimeMillis() / 1000)

        ErrorReporter.report(reporter, ErrorMapper.infoForCode(453)!!, "M3U login", null, 0L, null, 0x18)
        val both = reporter.awaitCount(2)
        // The newest report is first, so 453 comes before 451.
        assertEquals(listOf(453, 451), both.map { it.code })
        // A null URL is stored as an empty host.
        assertEquals("", both.first().host)
        // countsByType keeps one count per label.
        assertEquals(mapOf("Subscription expired" to 1, "Too many connections" to 1), runBlocking { reporter.countsByType.first() })
    }

    @Test
    fun onlyTheNewestTwentyAreKept() {
        val reporter = ErrorReporter(app)
        val info = ErrorMapper.infoForCode(452)!!
        for (i in 1..21) {
            ErrorReporter.report(reporter, info, "s$i", "", 0L, "", 0)
            // Waiting for each save before the next report keeps the list in order: the newest is
            // first and the sources descend.
            reporter.awaitList { it.firstOrNull()?.source == "s$i" }
        }
        val kept = reporter.awaitCount(20)
        assertEquals(20, kept.size)
        assertEquals("s21", kept.first().source)
        // Of 21 reports, the cap keeps 20: s1 is dropped, s21 is the newest and s2 the oldest.
        assertEquals("s2", kept.last().source)
    }
}
