/*
 * Adds a reminder for one programme to the cache store, using the lead time read from preferences.
 */
package app.guide

import app.data.model.Channel
import app.data.model.ChannelInfo
import alerts.reminder.ProgramReminder
import kotlinx.coroutines.flow.first

class ScheduleReminder(
    private val controller: TvGuideViewModel,
    private val channel: Channel,
    private val program: ChannelInfo
) {

    suspend operator fun invoke() {
        // Falls back to 5 when the setting cannot be read.
        val minutes = runCatching { controller.prefsStore.reminderLeadMinutes.first() }.getOrDefault(5)
        // Unlike the read above, a failure here is not caught and reaches the caller.
        controller.cacheStore.add(ProgramReminder.create(channel, program, minutes))
    }
}
