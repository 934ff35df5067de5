package app.channels2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.data.model.Channel
import app.data.model.ChannelInfo as EpgProgram
import app.data.model.Playlist
import com.telvivik.player.data.local.entity.ChannelEntity
import app.data.model.PlaylistType
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import app.data.source.FavouritesSource
import com.telvivik.player.data.local.dao.LockedCategoryKey
import com.telvivik.player.data.repository.EpgRefreshRepository as HistoryRepository
import com.telvivik.player.data.repository.PlaylistRepository
import app.flow.ConnectionEvictTask
import app.player2.PlaybackController
import app.player2.PlaybackFactory
import app.player2.QueueState
import com.telvivik.player.data.hide.HideRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import com.telvivik.player.data.weather.WeatherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.util.HashSet
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import androidx.paging.PagingData
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model for the channels screen: playlists, search, favourites, EPG lookup,
 * a muted preview player and channel renames.
 */
@HiltViewModel
class ChannelsViewModel @Inject constructor(
    private val liveSource: PlaylistRepository,
    internal val streamRepository: AccountRepository,
    private val categoryRepository: HistoryRepository,
    private val channelRepository: QueueState,
    favouritesSource: FavouritesSource,
    private val settingsStore: UiSettingsStore,
    private val settings: SettingsRepository,
    weatherProvider: WeatherProvider,
    playbackFactory: PlaybackFactory,
    internal val hiddenStore: HideRepository
) : ViewModel() {

    private var playbackJob: Job? = null
    private var currentStreamKey: String? = null

    /**
     * The extra buffer lets emits return without waiting for a slow collector.
     */
    internal val renameEvents = MutableSharedFlow<ChannelChangeType>(extraBufferCapacity = 4)
    val renameEventFlow: SharedFlow<ChannelChangeType> = renameEvents

    /**
     * The preview player, built with the factory's default buffer and reconnect settings.
     */
    val mediaPlayer: PlaybackController = PlaybackFactory.create(playbackFactory, null, null, false, 0)

    init {
        // The preview player starts muted.
        mediaPlayer.player.volume = 0f.coerceIn(0f, 1f)
    }

    private val nowPlaying = MutableStateFlow<PreviewState>(Idle)
    val nowPlayingState: StateFlow<PreviewState> = nowPlaying.asStateFlow()

    init {
        viewModelScope.launch { launchInitialLoad() }
    }

    val weather = weatherProvider.weather

    val previewEnabled: StateFlow<Boolean> = settings.settings
        .map { it.previewEnabled }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    val overlayOptions: StateFlow<Triple<Boolean, String?, Boolean>> = settings.settings
        .map { Triple(it.showClock, it.weatherCity, it.showWeather) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Triple(false, null, false))

    val requestedKeys = HashSet<String>()

    private val playlists = liveSource.observeSettings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val playlistChips = liveSource.observePlaylistSummaries()
        .map { list -> list.map { PlaylistChip(it.id, it.name) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val selectedPlaylistId = MutableStateFlow<Long?>(null)
    val selectedPlaylist: StateFlow<Long?> = selectedPlaylistId.asStateFlow()

    val favoriteKeys: StateFlow<Set<String>> = streamRepository.allFavoriteStreamIds()
        .map { it.toSet() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet())

    private val searchQuery = MutableStateFlow<String?>(null)
    val searchQueryState: StateFlow<String?> = searchQuery.asStateFlow()

    init {
        viewModelScope.launch { launchPlaylistLoad() }
    }

    /**
     * flatMapLatest drops the previous channel stream whenever the playlists or the selection
     * change.
     */
    val channels = combine(playlists, selectedPlaylistId) { list, playlistId -> list to playlistId }
        .flatMapLatest { observeChannels(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val pagedChannels = combine(playlists, searchQuery, selectedPlaylistId) { list, query, playlistId ->
        Triple(list, query, playlistId)
    }
        .flatMapLatest { searchPager(it) }
        .cachedIn(viewModelScope)

    init {
        viewModelScope.launch { launchFavoritesLoad() }
    }

    /** Parses the entry's composite "serverId\u001fstreamId" key. */
    private fun parseChannelKey(entry: CategoryUi): Pair<Long, String>? {
        val key = entry.id ?: return null
        val idx = key.indexOf('\u001F')
        // Zero means an empty server id and -1 means no separator; both give null.
        if (idx <= 0) return null
        val serverId = key.substring(0, idx).toLongOrNull() ?: return null
        // Everything after the first separator is the stream id, so it may itself contain the
        // separator.
        return serverId to key.substring(idx + 1)
    }

    /** The programme airing now on [channel] and the first one starting later. */
    suspend fun nowAndNext(channel: Channel): Pair<EpgProgram?, EpgProgram?> {
        // Epoch seconds, matching what the programme start times are compared against.
        val now = System.currentTimeMillis() / 1000
        val programs = epgFor(channel)
        val current = programs.firstOrNull { it.isValidAt(now) }
        // Takes the first later start in list order, so this is the next programme only if the
        // list is sorted by start.
        val next = programs.firstOrNull { it.startTime > now }
        return current to next
    }

    /**
     * Stored EPG for [channel]; when there is none and the channel's playlist is
     * an Xtream one, asks its server via `get_short_epg`. Failures give an empty list.
     */
    suspend fun epgFor(channel: Channel): List<EpgProgram> {
        // A blank or missing EPG channel id falls back to the channel id.
        val epgKey = channel.epgChannelId?.takeUnless { it.isBlank() } ?: channel.id
        val now = System.currentTimeMillis() / 1000
        val cached = runCatching {
            categoryRepository.getProgramsByChannel(channel.playlistId, now, epgKey)
        }.getOrDefault(emptyList())
        if (cached.isNotEmpty()) return cached

        val playlist = liveSource.findPlaylist(channel.playlistId) ?: return emptyList()
        if (playlist.type != PlaylistType.XTREAM) return emptyList()
        // Trimming trailing slashes avoids a double slash before player_api.php.
        val base = playlist.url.trimEnd('/')
        // Missing credentials become empty parameters; encoding keeps reserved characters from
        // breaking the query.
        val username = URLEncoder.encode(playlist.username ?: "", "UTF-8")
        val password = URLEncoder.encode(playlist.password ?: "", "UTF-8")
        val url = base + "/player_api.php?username=" + username + "&password=" + password +
            "&action=get_short_epg&stream_id=" + channel.id + "&limit=12"
        return runCatching {
            categoryRepository.fetchShortEpg(url, epgKey, playlist.id)
        }.getOrDefault(emptyList())
    }

    fun renameChannel(stream: Channel, newName: String?) {
        // A null, blank or unchanged name counts as restoring the original name.
        val wasRenamed = !newName.isNullOrBlank() && newName.trim() != stream.originalName
        runRenameAction(
            changeType = if (wasRenamed) ChannelChangeType.RENAMED else ChannelChangeType.NAME_BACK
        ) { renameChannelEntry(stream, newName) }
    }

    fun applyRename(entry: CategoryUi, newName: String?) {
        // Entries without a parsable key are ignored and emit no event.
        val key = parseChannelKey(entry) ?: return
        // Here the stream id parsed from the key stands in as the name being compared against.
        val wasRenamed = !newName.isNullOrBlank() && newName.trim() != key.second
        runRenameAction(
            changeType = if (wasRenamed) ChannelChangeType.RENAMED else ChannelChangeType.NAME_BACK
        ) {
            ToggleRecordingTask(this, key.first, key.second, newName.orEmpty())()
        }
    }

    private fun runRenameAction(
        changeType: ChannelChangeType,
        block: suspend () -> Unit
    ) {
        viewModelScope.launch {
            block()
            // Emitted only after the block finishes; if the block throws, no event is sent.
            renameEvents.emit(changeType)
        }
    }

    fun recordSearch(query: String) {
        searchQuery.value = query
        viewModelScope.launch { saveSearch(query) }
    }

    fun selectChannel(stream: Channel?) {
        // Cancelling first means a stale start cannot finish after a newer selection.
        playbackJob?.cancel()
        if (stream == null) {
            stopPlayback()
            return
        }
        // The key includes the playlist id, since the same stream id can appear in several
        // playlists.
        val key = "${stream.playlistId}:${stream.id}"
        val state = nowPlaying.value
        // Skip only if we are either already playing it OR currently loading it.
        val alreadyOrLoading = key == currentStreamKey &&
                (state is Ready || state is Loading)
        if (alreadyOrLoading) return
        playbackJob = viewModelScope.launch { startPlayer(stream, key) }
    }

    fun stopPlayback() {
        playbackJob?.cancel()
        // Clearing the key lets the same channel start again on the next selection.
        currentStreamKey = null
        nowPlaying.value = Idle
        // Stop errors are swallowed so the state reset above always stands.
        runCatching { mediaPlayer.player.stop() }
        // Connection eviction runs on a daemon thread so the caller never waits on it.
        runCatching {
            val connectionPool = mediaPlayer.connectionPool
            Thread {
                ConnectionEvictTask(mediaPlayer, connectionPool).run()
            }.apply {
                isDaemon = true
                name = "media-conn-evict"
                start()
            }
        }
    }

    /**
     * Follows the preview player: a started stream is Ready once it plays, and Idle again after an
     * error, so selecting the same channel tries it again.
     */
    private suspend fun launchInitialLoad() {
        mediaPlayer.playbackState.collect { state ->
            if (currentStreamKey == null) return@collect
            if (state.error != null) nowPlaying.value = Idle
            else if (state.isPlaying) nowPlaying.value = Ready
        }
    }

    /** The browser shows the playlist chosen in the settings (-1 means none, i.e. all playlists). */
    private suspend fun launchPlaylistLoad() {
        settings.settings.collect { selectedPlaylistId.value = it.activePlaylistId.takeIf { id -> id != -1L } }
    }

    /** Keeps the favourite ids loaded while the screen lives, so a toggle shows at once. */
    private suspend fun launchFavoritesLoad() {
        favoriteKeys.collect { }
    }

    /** The live channels of the selected playlist, or of every active playlist when none is selected. */
    private fun observeChannels(selection: Pair<List<Playlist>, Long?>): Flow<List<Channel>> = flow {
        val (active, playlistId) = selection
        emit(
            if (active.isEmpty()) emptyList()
            else runCatching {
                if (playlistId == null) streamRepository.channelsByKind("LIVE", CHANNEL_LIMIT)
                else streamRepository.channelsInPlaylist(playlistId, "LIVE", CHANNEL_LIMIT)
            }.getOrDefault(emptyList())
        )
    }

    /** Paged live channels: the whole list, or the name matches of a non-blank query. */
    private fun searchPager(selection: Triple<List<Playlist>, String?, Long?>): Flow<PagingData<Channel>> {
        val (_, query, playlistId) = selection
        val text = query?.trim().orEmpty()
        return when {
            text.isEmpty() && playlistId == null -> streamRepository.liveSource()
            text.isEmpty() -> streamRepository.liveSourceByCategory(playlistId!!)
            playlistId == null -> streamRepository.searchChannelsByCategory("LIVE", text)
            else -> streamRepository.searchChannels(playlistId, "LIVE", text)
        }
    }

    private fun startPlayer(stream: Channel, key: String) {
        currentStreamKey = key
        nowPlaying.value = Loading
        mediaPlayer.loadUrl(stream.streamUrl)
    }

    /** A blank name clears the channel's rename (the arranger treats an empty name so). */
    private suspend fun renameChannelEntry(stream: Channel, newName: String?) {
        val row = ChannelEntity(
            uid = "${stream.playlistId}:${stream.id}", playlistId = stream.playlistId, streamId = stream.id,
            number = stream.number, name = stream.originalName, logoUrl = stream.logoUrl,
            streamUrl = stream.streamUrl, categoryId = stream.categoryId, categoryName = stream.categoryName,
            epgChannelId = stream.epgChannelId, isFavorite = stream.isFavorite, isHidden = stream.isHidden,
            sortIndex = stream.sortIndex, categoryLabel = stream.categoryLabel, catchupDays = stream.catchupDays,
        )
        hiddenStore.replaceChannel(stream.playlistId, "LIVE", row, newName.orEmpty())
    }

    /** The last live search of the active profile. */
    private suspend fun saveSearch(query: String) {
        settingsStore.saveProfileValue("live_search", query.trim())
    }

    override fun onCleared() {
        // Release happens here because the player lives as long as the view model.
        mediaPlayer.release()
        super.onCleared()
    }

    // The live browser panel (showSettingsPanel): category rows, the chosen category and its channels.
    private val selectedCategoryKey = MutableStateFlow<String?>(null)
    private val selectedCategoryName = MutableStateFlow(ALL_CHANNELS)
    val selectedCategory: StateFlow<String> = selectedCategoryName.asStateFlow()
    /** The row the panel focuses first: the chosen category. */
    val focusedCategory: StateFlow<String> = selectedCategoryName.asStateFlow()

    val showLogos: StateFlow<Boolean> = settings.settings.map { it.showChannelLogos }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * "All Channels" first, then the favourite categories, then the rest, each in list order. With
     * the parental lock on, locked categories leave the total, and also the list when locked
     * content is hidden. The playlist name shows only when several playlists are listed together.
     */
    val categories: StateFlow<List<CategoryUi>> = combine(
        combine(streamRepository.categories("LIVE"), streamRepository.lockedCategories("LIVE"), settings.settings) { list, locked, s ->
            Triple(list.map { it.copy(isLocked = LockedCategoryKey(it.playlistId, it.name) in locked) }, s.parentalEnabled, s.hideLockedContent)
        },
        streamRepository.favoriteCategories("LIVE"), selectedPlaylistId, playlistChips,
    ) { (all, parental, hideLocked), favourites, groupFilter, groups ->
        var list = if (groupFilter != null) all.filter { it.playlistId == groupFilter } else all
        if (parental && hideLocked) list = list.filterNot { it.isLocked }
        val showGroupName = groups.size > 1 && groupFilter == null
        val rows = list.map {
            CategoryUi(it.id, it.name, it.channelCount, it.isLocked, if (showGroupName) it.playlistName else null,
                LockedCategoryKey(it.playlistId, it.name) in favourites)
        }
        val total = list.filterNot { parental && it.isLocked }.sumOf { it.channelCount }
        listOf(CategoryUi(null, ALL_CHANNELS, total, false, null, false)) + rows.filter { it.isFavorite } + rows.filterNot { it.isFavorite }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The chosen category's channels; "All Channels" (no key) is the searchable whole list. */
    val browseChannels: Flow<PagingData<Channel>> = selectedCategoryKey
        .flatMapLatest { key -> if (key == null) pagedChannels else streamRepository.channelPager("LIVE", key) }
        .cachedIn(viewModelScope)

    fun selectCategory(category: CategoryUi) {
        selectedCategoryKey.value = category.id
        selectedCategoryName.value = category.name
    }

    /** Narrows the browser to one playlist; null shows every active playlist. */
    fun setPlaylistFilter(playlistId: Long?) {
        selectedPlaylistId.value = playlistId
    }

    /** Queues [list] for the player, starting at [index]. */
    fun openChannel(index: Int, list: List<Channel>) {
        channelRepository.setItems(index, list)
    }

    private companion object {
        const val ALL_CHANNELS = "All Channels"
        const val CHANNEL_LIMIT = 2000
    }
}
