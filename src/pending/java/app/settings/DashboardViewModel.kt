package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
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
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DashboardViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val playerSettings: SettingsRepository,
    private val contentRepository: PlaylistRepository,
    private val accountRepository: AccountRepository,
    private val historyRepository: HistoryRepository,
    private val parentalSettings: SettingsRepository2,
    private val backupManager: BackupManager,
    private val appSettings: UiSettingsStore,
    private val playlistStore: ApiFactory,
    private val connectivityMonitor: RecordingStorage,
    private val apiClient: NetworkDiagnostics,
    private val authService: NetworkMonitor,
    private val updateManager: HomeScreenIntegration,
    private val errorLogRepository: ErrorReporter,
    private val epgRepository: RelayController,
    private val vodClient: V2RayRelay,
    private val downloadManager: DownloadManager,
    hideRepository: HideRepository,
    isKids: ProfileStateHolder
) : ViewModel() {

    /**
     * Lazily starts on first collection and never stops, so the kids flag keeps its last value for
     * the lifetime of this view model.
     */
    val activeProfileState = isKids.isKids
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a configuration change does not restart the query.
     */
    val hiddenChannelsState = hideRepository.observeHiddenChannels()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    val hiddenCategoriesState = hideRepository.observeLibraryChanges()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    /**
     * Only whether a sort order is set matters here; a blank or whitespace-only value counts as
     * unset.
     */
    val sortOrderState = appSettings.sortOrder()
        .map { it.isNotBlank() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Null until the first emission, which lets the UI tell "not loaded yet" apart from an empty
     * list of downloads.
     */
    val downloadsState = downloadManager.observeAllEntries()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    val epgStatus =
        epgRepository.getState()

    /**
     * The initial value is a placeholder with no lock PIN hash, so checkPassword returns false
     * until real settings arrive.
     */
    val accountState = playerSettings.getSettings()
        .stateIn(
            viewModelScope, SharingStarted.Lazily,
            AppSettings(
                false, null, null, false, null, null, false, null, false, false, false, false, false, 0,
                false, 0, 0, 0, false, false, -1
            )
        )

    // Playlists
    val playlistsState = contentRepository.observePlaylists()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val currentPlaylistState = contentRepository.getPlaylists()
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    var activeJob: (() -> Unit)? = null
    private var lastSelectedId: Long? = null

    // Favorite channels of all playlists, recomputed when the playlists change
    val favoriteChannelsState = playlistsState
        .mapLatest { contentRepository.getFavoriteChannels(it.map { pl -> pl.id }) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    // Recent items
    val recentItemsState = contentRepository.observeRecentItems()
        .mapLatest { contentRepository.getRecentItems(20) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val pendingAction = MutableStateFlow<Any?>(null)

    val pendingRename = MutableStateFlow<Playlist?>(null)
    val renameRequestView = pendingRename.asStateFlow()

    val pendingMove = MutableStateFlow<Playlist?>(null)
    val moveRequest = pendingMove.asStateFlow()

    val pendingCopy = MutableStateFlow<Playlist?>(null)
    val copyRequest = pendingCopy.asStateFlow()

    private val selectionMap = MutableStateFlow<Map<Long, List<String>>>(emptyMap())
    val selectionMapView = selectionMap.asStateFlow()

    private val filterState = MutableStateFlow<Set<Long>>(emptySet())
    val filterStateView = filterState.asStateFlow()

    private val pendingSort = MutableStateFlow<List<Long>?>(null)
    val pendingSortView = pendingSort.asStateFlow()

    val extraState =
        errorLogRepository.countsByType
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    val errorLogState = errorLogRepository.errors
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val backupStatus = MutableStateFlow(backupManager.currentStatus())
    val backupStatusView = backupStatus.asStateFlow()

    // One-shot messages
    val messageChannel = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val messageChannelView = messageChannel.asSharedFlow()

    init {
        // The status is read once synchronously above, so backupStatus has a value before the
        // first update arrives.
        viewModelScope.launch {
            backupManager.statusUpdates().collect { backupStatus.value = it }
        }
    }

    private val syncStatus = MutableStateFlow<List<Long>>(emptyList())
    val syncStatusView = syncStatus.asStateFlow()

    private val syncing = MutableStateFlow(false)
    val syncingView = syncing.asStateFlow()

    private val pendingSelection = MutableStateFlow<Any?>(null)
    val pendingSelectionView = pendingSelection.asStateFlow()

    var refreshing: Boolean = false


    fun reconnect() {
        val msg = context.getString(R.string.content_sync_running_toast)
        // The message is shown only if both refreshes finish without throwing; a failure ends
        // silently.
        runWithMessage({
            epgRepository.manualRefresh()
            vodClient.manualRefresh()
        }, msg)
    }

    fun refreshErrorLog() {
        errorLogRepository.refresh()
        messageChannel.tryEmit(context.getString(R.string.error_log_updated))
    }

    fun clearCache() {
        runWithMessage({
            // The HTTP cache clear runs on the IO dispatcher, while the other two calls run on the
            // view model's dispatcher.
            withContext(Dispatchers.IO) { playlistStore.clearHttpCache() }
            apiClient.clearAll()
            vodClient.evictCache()
        }, context.getString(R.string.cache_cleared))
    }

    // Support info

    fun copySupportInfo() {
        val errors = errorLogState.value
        // Locale.US keeps the digits and layout of the timestamps the same on every device locale.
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
                val time = format.format(Date(e.timestampSeconds * 1000L))
                // Blank message and error type fields are left out entirely instead of leaving an
                // empty " · " separator.
                val msg = e.message.takeIf { it.isNotBlank() }?.let { " · $it" } ?: ""
                val cls = e.errorType.takeIf { it.isNotBlank() }?.let { " · $it" } ?: ""
                appendLine("  $time · code ${e.code} · ${e.source} · ${e.detail}$msg$cls")
            }
        }.also { report ->
            runCatching {
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(context.getString(R.string.support_copy_label), report))
            }.onSuccess {
                // The toast reports success only when setting the clipboard did not throw.
                messageChannel.tryEmit(context.getString(R.string.support_copied))
            }.onFailure {
                messageChannel.tryEmit(context.getString(R.string.error_unknown))
            }
        }
    }

    /**
     * Failures are swallowed and no message is emitted for them; only success is announced.
     */
    fun runWithMessage(block: suspend () -> Unit, message: String) {
        viewModelScope.launch {
            runCatching { block() }
                .onSuccess { messageChannel.emit(message) }
        }
    }

    fun removePlaylist(item: Playlist) {
        val playlistId = item.id
        // Xtream playlists that have both a username and a password are hidden at once through
        // filterState and deleted in the background; every other playlist only loses its selection
        // entry.
        if (item.type == PlaylistType.XTREAM) {
            val username = item.username
            val password = item.password
            if (!username.isNullOrBlank() && !password.isNullOrBlank()) {
                filterState.value = filterState.value + playlistId
                viewModelScope.launch { contentRepository.deletePlaylist(item) }
                return
            }
        }
        // Subtracting a missing key leaves the map unchanged, so calling this twice does no harm.
        selectionMap.value = selectionMap.value - playlistId
    }

    fun refreshEnabledPlaylists() {
        // This takes a snapshot of the current list; playlists added while the refresh is running
        // are not included.
        val enabled = playlistsState.value.filter { it.isActive }
        if (enabled.isEmpty()) return
        viewModelScope.launch {
            enabled.forEach { playlist ->
                runCatching { contentRepository.refreshPlaylist(playlist) }
            }
        }
    }

    fun deleteById(id: Long) {
        viewModelScope.launch { contentRepository.deleteCategory(id) }
        // The toast is sent right away, before the delete has finished and whether or not it
        // succeeds.
        messageChannel.tryEmit(context.getString(R.string.toast_source_removed))
    }

    fun refreshCurrentPlaylist() {
        val current = currentPlaylistState.value ?: return
        val playlistId = current.id
        viewModelScope.launch { contentRepository.refreshPlaylist(playlistId) }
    }

    fun startSync() {
        // This guard stops overlapping runs; syncing is only cleared after every enabled playlist
        // has been checked.
        if (syncing.value) return
        syncStatus.value = emptyList()
        syncing.value = true
        viewModelScope.launch {
            val enabled = playlistsState.value.filter { it.isActive }
            for (playlist in enabled) {
                // An id stays in syncStatus when its check succeeds and is removed when the check
                // throws.
                syncStatus.update { it + playlist.id }
                runCatching { contentRepository.checkPlaylistHasChanges(playlist) }
                    .onFailure { syncStatus.update { it - playlist.id } }
            }
            syncing.value = false
        }
    }

    fun runAction(action: suspend () -> Unit) {
        viewModelScope.launch { runCatching { action() } }
    }

    fun toggleFavorite(item: Category, isFavorite: Boolean) {
        // A non-positive playlistId on the category falls back to the current playlist; with
        // neither one, nothing happens.
        val playlistId = item.playlistId.takeIf { it > 0 } ?: currentPlaylistState.value?.id ?: return
        viewModelScope.launch {
            runCatching { contentRepository.setFavoriteCategory(item, playlistId, isFavorite) }
        }
    }

    fun onFilterChanged(updated: FilterSettings) {
        runAction { parentalSettings.saveSettings(updated) }
    }

    fun onSortChanged(value: SortOption) {
        runAction { contentRepository.setSortOption(value) }
    }

    fun exportBackup() {
        // The integration is started lazily on first export, so its request collector exists
        // before the emit.
        if (!updateManager.isStarted) {
            updateManager.start()
        }
        updateManager.requests.tryEmit(Unit)
        // The "saved" toast is sent as soon as the request is emitted, not after the backup has
        // actually been written.
        messageChannel.tryEmit(context.getString(R.string.backup_saved_toast))
    }

    fun checkPassword(input: String): Boolean {
        // No stored hash means any input is rejected.
        val expected = accountState.value.lockPinHash ?: return false
        // Hex of SHA-256 over the input's bytes in the platform default charset; compared
        // case-insensitively, so an uppercase stored hash also matches.
        val entered  = MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return expected.equals(entered, ignoreCase = true)
    }

}
