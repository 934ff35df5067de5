/*
 * Loads announcements through the manager, marks event items with whether a reminder exists, and
 * publishes each result as a new AnnouncementCenterState through uiState. A load starts as soon as
 * the view model is built, so observers first see phase 1 with an empty list. Every write goes
 * through the private state flow. markAsRead and setFilter copy its latest value, so the other
 * fields are kept.
 */
package announcement.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.announcement.AnnouncementCenterItem
import app.announcement.AnnouncementFilter
import app.reminder.ReminderScheduler
import com.telvivik.player.data.announcement.AnnouncementManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AnnouncementCenterViewModel @Inject constructor(
    private val repository: AnnouncementManager,
    private val accessChecker: ReminderScheduler
) : ViewModel() {
    // phase 1 = loading
    private val state: MutableStateFlow<AnnouncementCenterState> = MutableStateFlow(
        AnnouncementCenterState(1, false, AnnouncementFilter.ALL, emptyList(), false)
    )
    val uiState: StateFlow<AnnouncementCenterState>

    init {
        uiState = state.asStateFlow()
        // The first load passes force as false; forcing is left to later callers of refresh.
        refresh(false)
    }

    /**
     * Items without an event pass through unchanged. For each event item the scheduler is asked by
     * event id, and a failed lookup counts as no reminder, so one failure does not stop the rest
     * of the list. The output keeps the input's order and size.
     */
    private suspend fun checkChannelAccess(
        items: List<AnnouncementCenterItem>
    ): List<AnnouncementCenterItem> {
        val result = ArrayList<AnnouncementCenterItem>(items.size)
        for (item in items) {
            val event = item.announcement.event
            if (event == null) {
                result.add(item)
            } else {
                val hasReminder = try {
                    this.accessChecker.hasReminder(event.eventId)
                } catch (th: Throwable) {
                    false
                }
                result.add(item.copy(reminderSet = hasReminder))
            }
        }
        return result
    }

    fun refresh(force: Boolean) {
        viewModelScope.launch {
            // Only show the loading phase when nothing is displayed yet.
            val current = state.value
            // With items already shown, the phase is kept and refreshing turns on; with none, the
            // phase becomes 1. E.g. a second refresh after a success stays at phase 2 with
            // refreshing true.
            state.value = current.copy(
                phase = if (current.items.isEmpty()) 1 else current.phase,
                refreshing = current.items.isNotEmpty()
            )
            val items = repository.refresh(force)
            val checked = checkChannelAccess(items)
            // phase 2 = success
            state.value = state.value.copy(phase = 2, refreshing = false, items = checked)
        }
    }

    fun markAsRead(item: AnnouncementCenterItem) {
        viewModelScope.launch {
            val announcement = item.announcement
            repository.markSeen(announcement)
            val current = state.value
            // Only items whose announcement id matches are marked read, and only after markSeen
            // has returned.
            val updated = current.items.map {
                if (it.announcement.id == announcement.id) it.copy(isRead = true) else it
            }
            state.value = current.copy(items = updated)
        }
    }

    fun setFilter(filter: AnnouncementFilter) {
        if (this.state.value.filter != filter) {
            this.state.value = this.state.value.copy(filter = filter)
        }
    }
}
