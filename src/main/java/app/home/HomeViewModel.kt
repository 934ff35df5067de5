/*
 * Exposes the Home screen's state as StateFlows built from the injected repositories: renew notice
 * and config, the announcement badge, connectivity, download counts and a combined HomeUiState.
 * Every flow is shared with WhileSubscribed(5000), so its upstream stops five seconds after the
 * last collector leaves. uiState re-subscribes to ContentCountPoller whenever playlists, sync
 * progress, version, settings, updating kinds or weather emit. buildUiState turns counts and
 * timestamps into display strings. The account notice is loaded once in init and cleared by
 * clearAccount, while the renew actions launch repository calls in viewModelScope.
 */
package app.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.announcement.HomeAnnouncementSummary
import com.telvivik.player.R
import com.telvivik.player.data.account.AccountCache as AccountRepository
import com.telvivik.player.data.account.Problem as PlaylistProblem
import com.telvivik.player.data.announcement.AnnouncementManager
import com.telvivik.player.data.announcement.AnnouncementPrefsStore
import com.telvivik.player.data.config.RenewConfig
import com.telvivik.player.data.download.DownloadManager
import app.data.model.DownloadStatus as DownloadState
import com.telvivik.player.data.home.HomeSnapshotRepository
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.renew.ExpiringRenewItem
import com.telvivik.player.data.renew.RenewDismissalRepository
import com.telvivik.player.data.renew.RenewNotice
import com.telvivik.player.data.renew.acknowledgeNotice
import com.telvivik.player.data.renew.snoozeNotice
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.weather.WeatherProvider as WeatherRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import com.telvivik.player.data.repository.PlaylistRepository as RepositoryProvider
import com.telvivik.player.data.repository.ChannelRepository as SettingsProvider
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.model.Playlist
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Constructor parameters without val are read only in the property initializers below.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val repositoryProvider: RepositoryProvider,
    val settingsProvider: SettingsProvider,
    playlistSync: PlaylistSyncController,
    settingsRepository: SettingsRepository,
    val weatherRepository: WeatherRepository,
    val accountRepository: AccountRepository,
    announcementManager: AnnouncementManager,
    val homeRepository: HomeSnapshotRepository,
    networkMonitor: NetworkStateMonitor,
    downloadManager: DownloadManager,
    prefsStore: AnnouncementPrefsStore,
    playlistStateBus: PlaylistStateBus,
    playlistVersionTracker: PlaylistVersionTracker,
    val renewRepository: RenewDismissalRepository,
) : ViewModel() {

    /** Current renew notice, or null when there is none. */
    val renewStatus = renewRepository.notice
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** Renew feature configuration. */
    val renewConfig = renewRepository.config
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            RenewConfig()
        )

    /**
     * When the badge is disabled in prefs, NO_UPDATES replaces whatever summary arrives; the
     * result is recomputed whenever either source emits.
     */
    val announcementsState = combine(
        announcementManager.homeSummary,
        prefsStore.prefs,
    ) { summary, prefs ->
        if (!prefs.homeBadgeEnabled) HomeAnnouncementSummary.NO_UPDATES else summary
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HomeAnnouncementSummary.NO_UPDATES)
    var announcements: List<Playlist> = emptyList()

    // Playlist-expiry notice shown on Home; null when there is none.
    private val _accountState = kotlinx.coroutines.flow.MutableStateFlow<PlaylistProblem?>(null)
    val accountState: kotlinx.coroutines.flow.MutableStateFlow<PlaylistProblem?> = _accountState

    init {
        // Takes only the first settings emission and looks up the active account once, so later
        // settings changes do not refresh this notice.
        viewModelScope.launch { _accountState.value = accountRepository.findActiveAccount(repositoryProvider.observeSettings().first()) }
    }

    /**
     * The initial value is the monitor's current reading until the flow emits.
     */
    val connectivity: StateFlow<Boolean> = networkMonitor.state
        .map { it.online }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = networkMonitor.isOnline(),
        )

    /**
     * Queued and downloading items both count as active; finished ones as ready.
     */
    val downloadStatus: StateFlow<HomeDownloadSummary> = downloadManager.observeItems()
        .map { items ->
            HomeDownloadSummary(
                items.count { it.status == DownloadState.READY },
                items.count { it.status == DownloadState.QUEUED || it.status == DownloadState.DOWNLOADING },
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = HomeDownloadSummary(0, 0),
        )

    /**
     * The sync progress, version, settings and weather values are discarded; they only make Home
     * rebuild when any of them changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<HomeUiState> = combine(
        (repositoryProvider as PlaylistRepository).observeSettings(),
        combine(playlistSync.progress, playlistVersionTracker.version) { syncProgress, version ->
            syncProgress to version
        },
        settingsRepository.settings,
        playlistStateBus.updatingKinds,
        weatherRepository.weather,
    ) { playlists, _, _, updatingKinds, _ ->
        playlists to updatingKinds
    }.flatMapLatest { (playlists, updatingKinds) ->
        // Content counts come from the stored snapshot, then from ContentCountPoller's count per
        // kind, which it saves; flatMapLatest restarts the poll when any source emits again.
        ContentCountPoller(playlists, null, updatingKinds)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = HomeUiState(),
    )

    /**
     * Reads weather from the repository's current value at call time rather than observing it, so
     * city, humidity and temperature are whatever was last loaded.
     */
    internal fun buildUiState(
        playlists: List<Playlist>,
        channels: Int,
        movies: Int,
        series: Int,
    ): HomeUiState {
        val now = Date()
        // Formats with US grouping regardless of device locale, e.g. 12345 becomes "12,345".
        val nf = NumberFormat.getIntegerInstance(Locale.US)
        // Null when the list is empty or no playlist has a timestamp; otherwise the newest
        // timestamp across all playlists.
        val lastUpdatedSec = playlists.mapNotNull { it.lastUpdatedEpochSec }.maxOrNull()

        // Zero or negative timestamps are treated the same as no timestamp and show the "none"
        // label.
        val lastUpdate = if (lastUpdatedSec != null && lastUpdatedSec > 0) {
            // Age in whole seconds; both sides are epoch seconds.
            val diff = System.currentTimeMillis() / 1000 - lastUpdatedSec
            // Each branch truncates by integer division, e.g. diff 5400 gives 1 hour, 100000 falls
            // in the one-day branch, and 200000 gives 2 days.
            val agoLabel = when {
                diff < 60 -> appContext.getString(R.string.home_stat_last_update_ago_moments)
                diff < 3600 -> appContext.getString(R.string.home_stat_last_update_ago_minutes, diff / 60)
                diff < 86400 -> appContext.getString(R.string.home_stat_last_update_ago_hours, diff / 3600)
                // Anything under 172800 seconds (two days) still reads as one day, so the plural
                // days label starts at 2.
                diff < 172800 -> appContext.getString(R.string.home_stat_last_update_ago_one_day)
                else -> appContext.getString(R.string.home_stat_last_update_ago_days, diff / 86400)
            }
            // Wraps the relative label in the outer "last update" string.
            appContext.getString(R.string.home_stat_last_update_value, agoLabel)
        } else {
            appContext.getString(R.string.home_stat_last_update_none)
        }

        // Hour without a leading zero and no marker, e.g. "3:07"; the am/pm marker is produced
        // separately below.
        val clockFormatter = SimpleDateFormat(
            "h:mm",
            Locale.US,
        )

        val clockText = clockFormatter.format(now)
        // Lowercased so the UI gets "am" or "pm".
        val amPm = SimpleDateFormat("a", Locale.US).format(now).lowercase(Locale.US)

        // activePlaylists counts every playlist passed in, with or without a timestamp.
        return HomeUiState(
            channelCount = appContext.getString(R.string.home_stat_channels_value, nf.format(channels)),
            movieCount = appContext.getString(R.string.home_stat_movies_value, nf.format(movies)),
            seriesCount = appContext.getString(R.string.home_stat_series_value, nf.format(series)),
            activePlaylists = playlists.size,
            lastUpdate = lastUpdate,
            clock = clockText,
            ampm = amPm,
            city = weatherRepository.weather.value?.city ?: "",
            humidity = weatherRepository.weather.value?.humidity ?: "",
            temp = weatherRepository.weather.value?.temp ?: "",
        )
    }

    /**
     * Dismisses the current Home playlist-expiry notice and clears it from the flow.
     */
    fun clearAccount() {
        // The dismissal is persisted while the notice is still set, since its playlistId is needed
        // before clearing.
        _accountState.value?.let { accountRepository.dismissHome(it.playlistId) }
        // Cleared even when no notice was present, which leaves the flow null either way.
        _accountState.value = null
    }

    /**
     * Starts the renewal of [item] in the background.
     */
    fun requestRenew(item: ExpiringRenewItem) {
        // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch { renewRepository.renew(item) }
    }

    /** The renew prompt's "later": this reminder step is done; the next step reminds again. */
    fun renewLater(item: ExpiringRenewItem) {
        // acknowledgeNotice derives the new dismissal from the notice, which is stored under the
        // item's id.
        viewModelScope.launch { renewRepository.updateDismissal(item.id, renewRepository.acknowledgeNotice(item.notice())) }
    }

    /** The renew prompt's "remind tomorrow": hidden until tomorrow, then shown again at the same step. */
    fun renewRemindTomorrow(item: ExpiringRenewItem) {
        // snoozeNotice derives a dismissal that hides the same notice until tomorrow, saved under
        // the item's id.
        viewModelScope.launch { renewRepository.updateDismissal(item.id, renewRepository.snoozeNotice(item.notice())) }
    }

    /**
     * Copies the item's fields into a RenewNotice in constructor order, so both renew actions
     * build the notice the same way.
     */
    private fun ExpiringRenewItem.notice() = RenewNotice(id, name, expiresAt, daysLeft, step)

}
