/*
 * View model that holds the announcement collaborators and two pieces of screen state; its only
 * work of its own is relaunching the manager's queue reload.
 */
package announcement.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.announcement.ResolvedBroadcastChannel
import com.telvivik.player.data.announcement.AnnouncementManager
import com.telvivik.player.data.announcement.ChannelMatcher
import com.telvivik.player.data.repository.ChannelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the current event announcement (view model case 6 of the DI): the host of the
 * announcement actions (SeenMarker, ReminderSetter, WatchNowTracker, AnnouncementSkipper...),
 * holding the broadcast channels matched for the event and whether a reminder is set for it.
 */
class CatchupRepository(
    val announcementManager: AnnouncementManager,
    val deepLinkRouter: DeepLinkRouter,
    val channelMatcher: ChannelMatcher,
    val reminderScheduler: app.reminder.ReminderScheduler,
    val channelRepository: ChannelRepository,
    val reminderSource: alerts.reminder.ReminderScheduler,
) : ViewModel() {
    /**
     * Starts empty, so collectors see no channels until a value is set.
     */
    val channelsFlow = MutableStateFlow<List<ResolvedBroadcastChannel>>(emptyList())
    /**
     * Starts false, so no reminder shows as set until a value is written.
     */
    val reminderFlow = MutableStateFlow(false)

    /**
     * Reloads the announcement queue (HomeRedirectWithFlag on home, ResumeEventListener on resume);
     * the first one left becomes the current announcement. On start-up the start-up filter applies.
     */
    fun refresh(force: Boolean, onStartup: Boolean) {
        // Each call launches its own coroutine in viewModelScope, so reloads stop when the view
        // model is cleared, and both flags pass through unchanged.
        viewModelScope.launch { announcementManager.reloadQueue(force, onStartup) }
    }
}
