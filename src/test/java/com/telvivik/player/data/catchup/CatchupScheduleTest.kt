/*
 * Checks the catch-up helpers. CatchupSchedule splits time into day windows, picks a day's
 * programmes and the starting selection. CatchupRules decides which programmes can be replayed.
 */
package com.telvivik.player.data.catchup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatchupScheduleTest {
    private fun prog(start: Long, stop: Long) = CatchupProgramme("p$start", null, start, stop, null, null)

    @Test
    fun daysProgrammesAndFirstSelection() {
        // A local noon, so programmes an hour either side stay inside today's window.
        val now = java.util.Calendar.getInstance().apply { set(2023, 10, 14, 12, 0, 0) }.timeInMillis / 1000
        val days = CatchupSchedule.buildDays(emptyList(), now, 2)
        // An archive of 2 days yields today plus two earlier days, each ending where the next
        // newer one starts.
        assertEquals(listOf(0, 1, 2), days.map { it.daysAgo })
        assertTrue(now >= days[0].startSec && now < days[0].endSec)
        assertEquals(days[0].startSec, days[1].endSec)
        val today = listOf(prog(now - 600, now + 600), prog(now - 3600, now - 600), prog(now + 600, now + 1200))
        val yesterday = prog(days[1].startSec + 60, days[1].startSec + 120)
        val forToday = CatchupSchedule.programsForDay(days[0], today + yesterday)
        // The unsorted input comes back sorted by start, and yesterday's programme is left out.
        assertEquals(listOf(now - 3600, now - 600, now + 600), forToday.map { it.startEpochSec })
        // Index 1 is the programme running at now, from now-600 to now+600.
        assertEquals(1, CatchupSchedule.initialProgramIndex(days[0], forToday, now, 2))
        assertEquals(emptyList<CatchupProgramme>(), CatchupSchedule.programsForDay(null, today))
    }

    @Test
    fun onlyEndedProgrammesInsideTheArchiveArePlayable() {
        val now = 1_700_000_000L
        assertTrue(CatchupRules.isAvailable(prog(now - 7200, now - 3600), now, 1))
        assertFalse(CatchupRules.isAvailable(prog(now - 60, now + 60), now, 1))
        // Only the programme that ended an hour ago passes. The next one is still airing, and the
        // last ended two days back, beyond a one-day archive.
        assertFalse(CatchupRules.isAvailable(prog(now - 2 * 86_400, now - 2 * 86_400 + 1800), now, 1))
    }
}
