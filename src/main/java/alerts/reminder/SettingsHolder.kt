/*
 * Turns the series sync and reminder settings into screen state: each flow becomes a StateFlow in
 * viewModelScope, and the setters write single preference keys in coroutines of the same scope.
 */
package alerts.reminder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player2.ReminderStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The alert settings screen (app.channels.EpisodesContent): the new episodes found for followed
 * series, the new-episode alerts switch and the reminder lead time, over the alert prefs store.
 */
class SettingsHolder(
    val reminderStore: ReminderStore,
    val settings: ReminderSettings,
    val seriesSync: SeriesSync,
) : ViewModel() {
    /**
     * WhileSubscribed(5000) keeps the upstream running five seconds after the last collector
     * leaves, so a quick resubscribe does not restart it.
     */
    val episodes = seriesSync.pendingNewEpisodes.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val newEpisodeCount = episodes.map { it.size }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /** On until the user switches it off. */
    val newEpisodesEnabled = settings.newEpisodeAlertsFlow.map { it ?: true }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    fun setNewEpisodes(enabled: Boolean) {
        viewModelScope.launch { settings.editPreferences { it[settings.newEpisodeAlertsKey] = enabled } }
    }

    fun setLeadMinutes(minutes: Int) {
        // The minutes are written as given, with no range check here.
        viewModelScope.launch { settings.editPreferences { it[settings.leadKey] = minutes } }
    }
}
