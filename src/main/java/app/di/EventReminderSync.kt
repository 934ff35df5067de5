package app.di

import com.telvivik.player.TelviVikApp

/** Reschedules event reminders. */
class EventReminderSync(
    private val app: TelviVikApp,
) {
    /**
     * A scheduling failure is swallowed, so the caller never sees it.
     */
    suspend fun run() {
        // Failures are ignored.
        runCatching { app.eventReminderScheduler.scheduleUpcoming() }
    }
}
