/*
 * Backs the settings dashboard by turning repository, settings, error-log, backup, download and
 * relay flows into StateFlows for the screen. It also holds small MutableStateFlows for rename,
 * move, copy, selection, sync and diagnostics state, which the UI reads through read-only views.
 * Actions launch in viewModelScope and mostly swallow failures with runCatching. User feedback
 * goes out as strings on messageChannel. Methods that read a state's .value, such as
 * refreshEnabledPlaylists, startSync and copySupportInfo, see only what that flow has collected.
 * With WhileSubscribed and no subscriber, that is still the initial value.
 */
package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import app.data.model.AppSettings
import app.data.model.Category
import app.data.model.Category2
import app.data.model.NetworkProfile
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.data.model.ProxyConfig
import app.errors.ErrorReporter
import app.homescreen.HomeScreenIntegration
import app.recording.RecordingStorage
import app.xtream.ApiFactory
import com.telvivik.player.BuildConfig
import com.telvivik.player.R
import com.telvivik.player.data.backup.BackupManager
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.network.ConnectionState
import com.telvivik.player.data.network.DiagnosticResult
import com.telvivik.player.data.network.NetworkDiagnostics
import com.telvivik.player.data.network.NetworkMonitor
import com.telvivik.player.data.network.NetworkStatus
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.network.V2RayRelay
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import com.telvivik.player.data.repository.EpgRefreshRepository as HistoryRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.SettingsRepository2
import com.telvivik.player.data.settings.UiSettingsStore
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Hilt supplies every constructor argument; hideRepository and isKids are plain parameters, used
 * only to build the state flows below and not kept as properties.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    val playerSettings: SettingsRepository,
    internal val contentRepository: PlaylistRepository,
    private val accountRepository: AccountRepository,
    internal val historyRepository: HistoryRepository,
    internal val parentalSettings: SettingsRepository2,
    internal val backupManager: BackupManager,
    private val appSettings: UiSettingsStore,
    private val playlistStore: ApiFactory,
    private val connectivityMonitor: RecordingStorage,
    private val apiClient: NetworkDiagnostics,
    val authService: NetworkMonitor,
    internal val updateManager: HomeScreenIntegration,
    internal val errorLogRepository: ErrorReporter,
    val relayController: RelayController,
    private val vodClient: V2RayRelay,
    internal val downloadManager: DownloadManager,
    hideRepository: HideRepository,
    isKids: ProfileStateHolder
) : ViewModel() {

    /**
     * Lazily starts on the first collector and then stays active for the life of viewModelScope;
     * it reads false until the profile holder first emits.
     */
    val activeProfileState = isKids.isKids
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * WhileSubscribed(5000) keeps collecting for five seconds after the last subscriber leaves, so
     * a quick resubscription does not restart the repository query; the set is empty until the
     * first emission.
     */
    val hiddenChannelsState = hideRepository.observeHiddenChannels()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet())

    val hiddenCategoriesState = hideRepository.observeHiddenNames()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet())

    /**
     * True whenever the stored multiview uid string is non-null and not blank; null, empty or
     * whitespace-only gives false.
     */
    val sortOrderState = appSettings.multiviewUids
        .map { !it.isNullOrBlank() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Null until the download manager's first emission, so a reader can tell "not loaded yet"
     * apart from loaded data.
     */
    val downloadsState = downloadManager.observeAllEntries()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    /**
     * Exposes the relay controller's state flow unchanged, the same flow that relayState exposes
     * further down.
     */
    val epgStatus =
        relayController.state

    /**
     * Shared lazily so checkPassword can read .value synchronously; until the repository emits,
     * the value is a freshly constructed AppSettings().
     */
    val accountState = playerSettings.getSettings()
        .stateIn(
            viewModelScope, SharingStarted.Lazily,
            AppSettings()
        )

    // Playlists
    val playlistsState = contentRepository.observePlaylistSummaries()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Unlike playlistsState, this stays active once started, so refreshCurrentPlaylist and
     * toggleFavorite can read .value; they see null until it has been collected and has emitted.
     */
    val currentPlaylistState = contentRepository.observePlaylists()
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    var activeJob: (() -> Unit)? = null
    private var lastSelectedId: Long? = null

    // Favorite channels of all playlists, recomputed when the playlists change
    val favoriteChannelsState = playlistsState
        .mapLatest { it.associate { pl -> pl.id to accountRepository.favoriteStreamIds(pl.id).first() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    // Recent items
    // No recent-items source is handed to this view model, and no screen reads this state.
    val recentItemsState = MutableStateFlow(emptyList<Playlist>()).asStateFlow()

    private val pendingAction = MutableStateFlow<Any?>(null)

    /**
     * Public mutable flow holding the playlist awaiting a rename; renameRequestView is a read-only
     * view of the same flow.
     */
    val pendingRename = MutableStateFlow<Playlist?>(null)
    val renameRequestView = pendingRename.asStateFlow()

    /**
     * Same pattern as pendingRename, for the playlist awaiting a move; pendingCopy below does the
     * same for a copy.
     */
    val pendingMove = MutableStateFlow<Playlist?>(null)
    val moveRequest = pendingMove.asStateFlow()

    val pendingCopy = MutableStateFlow<Playlist?>(null)
    val copyRequest = pendingCopy.asStateFlow()

    /**
     * Keyed by playlist id; removePlaylist drops an entry here when the playlist is not an Xtream
     * playlist with both credentials set.
     */
    private val selectionMap = MutableStateFlow<Map<Long, List<String>>>(emptyMap())
    val selectionMapView = selectionMap.asStateFlow()

    /**
     * Playlist ids handed to deletion by removePlaylist; each id is added before its delete
     * coroutine is launched.
     */
    private val filterState = MutableStateFlow<Set<Long>>(emptySet())
    val filterStateView = filterState.asStateFlow()

    private val pendingSort = MutableStateFlow<List<Long>?>(null)
    val pendingSortView = pendingSort.asStateFlow()

    val extraState =
        errorLogRepository.countsByType
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    val errorLogState = errorLogRepository.errors
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Seeded synchronously with currentStatus(), so observers have a value before the init block's
     * collector delivers the first update.
     */
    internal val backupStatus = MutableStateFlow(backupManager.currentStatus())
    val backupStatusView = backupStatus.asStateFlow()

    // One-shot messages
    val messageChannel = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val messageChannelView = messageChannel.asSharedFlow()

    init {
        // Mirrors every backup status update into backupStatus while the view model lives; the
        // collection ends when viewModelScope is cancelled.
        viewModelScope.launch {
            backupManager.statusUpdates().collect { backupStatus.value = it }
        }
    }

    /**
     * Holds the ids of playlists whose refresh in the current startSync run has started or
     * finished without throwing; a failed refresh removes its id again.
     */
    private val syncStatus = MutableStateFlow<List<Long>>(emptyList())
    val syncStatusView = syncStatus.asStateFlow()

    /**
     * Guards startSync against overlapping runs; it is true from the start of a run until its loop
     * ends.
     */
    private val syncing = MutableStateFlow(false)
    val syncingView = syncing.asStateFlow()

    private val pendingSelection = MutableStateFlow<Any?>(null)
    val pendingSelectionView = pendingSelection.asStateFlow()

    var refreshing: Boolean = false


    fun reconnect() {
        val msg = context.getString(R.string.content_sync_running_toast)
        // The message is shown only if the active playlist's refresh finishes without throwing; a
        // failure ends silently.
        runWithMessage({
            // When the first emission is null nothing is refreshed, but the block still returns
            // normally, so the message is still sent.
            contentRepository.observePlaylists().first()?.let { contentRepository.refreshPlaylist(it.id) }
        }, msg)
    }

    fun refreshErrorLog() {
        // With no collector, the message is lost. With a slow collector, tryEmit drops it once the
        // four extra buffer slots are full.
        messageChannel.tryEmit(context.getString(R.string.error_log_updated))
    }

    fun clearCache() {
        // The cache_cleared message follows only if both the HTTP cache step and runInIo finish
        // without throwing.
        runWithMessage({
            // The HTTP cache clear runs on the IO dispatcher, and so do the image caches (runInIo).
            withContext(Dispatchers.IO) { playlistStore.clearHttpCache() }
            parentalSettings.runInIo()
        }, context.getString(R.string.cache_cleared))
    }

    // Support info

    fun copySupportInfo() {
        // Takes the current value, which is the initial empty list when nothing collects
        // errorLogState, so the report then reads "(none)".
        val errors = errorLogState.value
        // Locale.US keeps digits and separators fixed whatever the device locale; no time zone is
        // set, so times show in the device's default zone.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        buildString {
            appendLine("Demo Viewer support info")
            appendLine("App version: ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})")
            appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}")
            appendLine("Recent errors:")
            if (errors.isEmpty()) {
                appendLine("  (none)")
            }
            // Only the 10 most recent entries; timestamps are stored in seconds.
            errors.take(10).forEach { e ->
                val time = format.format(Date(e.timestamp * 1000L))
                // The label and playlist name are appended only when not blank, each after " · ";
                // a label "timeout" with a blank playlist name ends the line in " · timeout".
                val msg = e.label.takeIf { it.isNotBlank() }?.let { " · $it" } ?: ""
                val cls = e.playlistName.takeIf { it.isNotBlank() }?.let { " · $it" } ?: ""
                // For example, a timestamp of 90 seconds becomes Date(90000) in milliseconds
                // before formatting, followed by " · code ", the code, the source and the detail.
                appendLine("  $time · code ${e.code} · ${e.source} · ${e.detail}$msg$cls")
            }
        }.also { report ->
            runCatching {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(context.getString(R.string.support_copy_label), report))
            }.onSuccess {
                // runCatching covers both the cast of the system service and setPrimaryClip, so an
                // exception in either becomes the error_unknown message instead of a crash.
                messageChannel.tryEmit(context.getString(R.string.support_copied))
            }.onFailure {
                messageChannel.tryEmit(context.getString(R.string.error_unknown))
            }
        }
    }

    /**
     * Emits message only when block returns normally; an exception from block is swallowed and no
     * message is sent. emit suspends when the buffer is full, unlike the tryEmit calls elsewhere.
     */
    fun runWithMessage(block: suspend () -> Unit, message: String) {
        viewModelScope.launch {
            runCatching { block() }
                .onSuccess { messageChannel.emit(message) }
        }
    }

    /**
     * Only an Xtream playlist with non-blank username and password is deleted: its id goes into
     * filterState and deletePlaylist is launched. Any other playlist is not deleted; only its
     * selectionMap entry is removed.
     */
    fun removePlaylist(item: Playlist) {
        val playlistId = item.id
        if (item.type == PlaylistType.XTREAM) {
            val username = item.username
            val password = item.password
            if (!username.isNullOrBlank() && !password.isNullOrBlank()) {
                // Updated synchronously, before the delete coroutine runs, so observers see the id
                // before deletePlaylist completes.
                filterState.value = filterState.value + playlistId
                viewModelScope.launch { contentRepository.deletePlaylist(item.id) }
                return
            }
        }
        selectionMap.value = selectionMap.value - playlistId
    }

    fun refreshEnabledPlaylists() {
        // With no active subscriber, playlistsState.value is still the initial empty list, and the
        // method returns without refreshing anything.
        val enabled = playlistsState.value.filter { it.isActive }
        if (enabled.isEmpty()) return
        // Refreshes run one after another in a single coroutine; runCatching around each one means
        // a failure skips only that playlist.
        viewModelScope.launch {
            enabled.forEach { playlist ->
                runCatching { contentRepository.refreshPlaylist(playlist.id) }
            }
        }
    }

    fun deleteById(id: Long) {
        viewModelScope.launch { DownloadCleanupAction(this@DashboardViewModel, id).run() }
    }

    fun refreshCurrentPlaylist() {
        // Returns without doing anything while currentPlaylistState has no value yet.
        val current = currentPlaylistState.value ?: return
        // The id is captured before the launch, so a later change of the current playlist does not
        // change which playlist is refreshed.
        val playlistId = current.id
        // The download runs off the main thread, and a failed reload leaves the app running, as a
        // sync's does.
        viewModelScope.launch(Dispatchers.IO) { runCatching { contentRepository.refreshPlaylist(playlistId) } }
    }

    /**
     * Returns at once while a run is active; otherwise it clears the previous run's ids before
     * setting syncing, so observers never see the old list alongside a new run.
     */
    fun startSync() {
        if (syncing.value) return
        syncStatus.value = emptyList()
        syncing.value = true
        viewModelScope.launch {
            val enabled = playlistsState.value.filter { it.isActive }
            for (playlist in enabled) {
                // An id is added before its refresh starts and removed if it fails; with active
                // ids 1, 2 and 3 and playlist 2 failing, the list ends as [1, 3].
                syncStatus.update { it + playlist.id }
                runCatching { contentRepository.refreshPlaylist(playlist.id) }
                    .onFailure { syncStatus.update { it - playlist.id } }
            }
            // Every refresh is wrapped in runCatching, so the loop always reaches this line and a
            // failing playlist cannot leave syncing stuck at true.
            syncing.value = false
        }
    }

    /**
     * Fire-and-forget: any exception from action is swallowed, and nothing reports success or
     * failure to the caller.
     */
    fun runAction(action: suspend () -> Unit) {
        viewModelScope.launch { runCatching { action() } }
    }

    fun toggleFavorite(item: Category, isFavorite: Boolean) {
        // Uses the category's own playlistId when it is positive, otherwise the current playlist's
        // id; with neither, it returns without saving.
        val playlistId = item.playlistId.takeIf { it > 0 } ?: currentPlaylistState.value?.id ?: return
        viewModelScope.launch {
            // The key joins playlist id and category name with the U+001F separator under the
            // literal type "LIVE"; playlistId 0 with current playlist 7 gives "7", U+001F, then
            // the name.
            runCatching { accountRepository.setCategoryFavorite("LIVE", "$playlistId\u001f${item.name}", isFavorite) }
        }
    }

    fun onFilterChanged(updated: Category2) {
        runAction { playerSettings.saveCategory(updated) }
    }

    fun onSortChanged(value: ProxyConfig) {
        runAction { playerSettings.saveProxyConfig(value) }
    }

    fun exportBackup() {
        // The integration is started lazily on first export (start() runs only once), then the
        // home screen rows are published again.
        updateManager.start()
        viewModelScope.launch { updateManager.publishToHomeScreen() }
        // Emitted straight away, before publishToHomeScreen has run, so it appears even if
        // publishing later fails.
        messageChannel.tryEmit(context.getString(R.string.backup_saved_toast))
    }

    /** Stores the SHA-256 hex of a new settings PIN (the PIN set and confirmed in the PIN dialogs). */
    suspend fun savePin(pin: String) = PinSaver(this, pin)()

    /**
     * Returns false when no hash is stored. Reads accountState.value, so before the settings first
     * load it compares against the default AppSettings().
     */
    fun checkPassword(input: String): Boolean {
        val expected = accountState.value.parentalPinHash ?: return false
        val entered  = MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray())
            .joinToString("") { "%02x".format(it) }
        // The case-insensitive comparison also accepts a stored hash written in uppercase hex.
        return expected.equals(entered, ignoreCase = true)
    }

    // Network and playback settings of the network section (SettingsScreenKt.SettingsContent)

    val relayState: StateFlow<ConnectionState> = relayController.state

    val networkStatusFlow = MutableStateFlow<NetworkStatus?>(null)
    val networkStatus = networkStatusFlow.asStateFlow()

    private val diagnosticsFlow = MutableStateFlow<List<DiagnosticResult>>(emptyList())
    val diagnostics = diagnosticsFlow.asStateFlow()

    /**
     * Acts as the lock for runDiagnostics: compareAndSet claims it, and the finally block releases
     * it.
     */
    private val diagnosticsRunningFlow = MutableStateFlow(false)
    val diagnosticsRunning = diagnosticsRunningFlow.asStateFlow()

    /** Applies [change] to the stored settings as they are now and saves the result. */
    fun updateSettings(change: AppSettings.() -> AppSettings) {
        // Reads the stored settings with first() rather than accountState.value, so the change
        // applies to the repository's latest value even when accountState has not loaded.
        runAction { playerSettings.save(playerSettings.getSettings().first().change()) }
    }

    /** Applies [change] to the stored network profile and saves every network field. */
    fun updateNetwork(change: NetworkProfile.() -> NetworkProfile) {
        // Only the changed network profile reaches saveNetwork; the rest of the AppSettings read
        // here is discarded.
        runAction { playerSettings.saveNetwork(playerSettings.getSettings().first().network.change()) }
    }

    /** On: asks for the relay and moves the active playlist onto it; off: back to direct routing. */
    fun setRelayEnabled(enabled: Boolean) {
        runAction { networkFetchJob(enabled, this) }
    }

    /** Publishes the network status, or null when reading it fails (first-commit CoroutineRunner). */
    fun refreshNetworkStatus() {
        viewModelScope.launch(block = CoroutineRunner(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Runs the checks one after another on the IO dispatcher, publishing each result as it comes;
     * the playlist checks are left out when no playlist is active. A second call while a run is
     * going does nothing.
     */
    fun runDiagnostics() {
        // compareAndSet checks and claims the flag in one atomic step, so of two racing calls only
        // one starts a run.
        if (!diagnosticsRunningFlow.compareAndSet(false, true)) return
        // Clears the previous run's results before the new run starts, so the list holds only the
        // current run's results.
        diagnosticsFlow.value = emptyList()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A failing playlist read is handled the same as having no active playlist.
                val playlist = runCatching { contentRepository.observePlaylists().first() }.getOrNull()
                // With no playlist or an unparseable URL, host falls back to orEmpty()'s result,
                // and the DNS check still runs with it.
                val host = playlist?.url?.toHttpUrlOrNull()?.host.orEmpty()
                // The three general checks always run first, in this order: internet, DNS, proxy.
                val checks = mutableListOf({ apiClient.checkInternet() }, { apiClient.checkDns(host) }, { apiClient.checkProxy() })
                if (playlist != null) {
                    checks += { apiClient.checkHost(playlist.name, playlist.url) }
                    // An active Xtream playlist gives six checks: internet, DNS, proxy, host,
                    // login and stream. Any other playlist type gives five, and no playlist gives
                    // three.
                    if (playlist.type == PlaylistType.XTREAM) checks += { apiClient.checkLogin(playlist) }
                    checks += { apiClient.checkStream(playlist) }
                }
                // Each result is appended as soon as its check returns. A check that throws ends
                // the loop early, and the finally block still clears the running flag.
                for (check in checks) diagnosticsFlow.update { it + check() }
            } finally {
                diagnosticsRunningFlow.value = false
            }
        }
    }

}
