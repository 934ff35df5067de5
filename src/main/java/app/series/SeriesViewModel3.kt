/*
 * Holds the state of a series browsing screen: the active playlists and the category filter feed
 * the series list, sections, recent, favorite and category flows, and each flow re-queries when
 * its inputs change. Selecting a series sets selectedSeriesState, which drives the seasons flow
 * through fetchSeasons. Fetched episodes sit in a small access-ordered cache, guarded by a mutex
 * and cleared whenever the playlist version changes. Series keys come from seriesSeriesId, so a
 * series without its own playlist id has no key until some playlist is active.
 */
package app.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.LruMap
import app.data.model.Channel
import app.data.model.Episode
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.PlaylistRepository
import alerts.reminder.SeriesSync
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SeriesViewModel3 @Inject constructor(
    playlistRepo: PlaylistRepository,
    internal val accountRepository: ChannelRepository,
    private val contentRepo: ContentRepository,
    internal val metadataEnricher: MovieMetadataEnricher,
    internal val uiSettings: UiSettingsStore,
    settingsRepo: SettingsRepository,
    playlistState: PlaylistStateBus,
    private val playlistVersionTracker: PlaylistVersionTracker,
    seriesSync: SeriesSync,
) : ViewModel() {

    /** Key of the series most recently passed to [selectSeries]. */
    var currentSeriesKey: String? = null

    /**
     * Mirrors the metadataEnrichment setting and reads true until the settings flow first emits.
     */
    val liveOnlyMode = settingsRepo.getSettings()
        .map { it.metadataEnrichment }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * Shared eagerly so .value stays current for seriesSeriesId and fetchSeasons even when no
     * screen collects this flow.
     */
    val activePlaylistIds = playlistRepo.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val playlists = playlistRepo.observeSettings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val categoryFilter = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = categoryFilter.asStateFlow()

    val selectedSeriesKey = MutableStateFlow<String?>(null)

    val selectedSeriesState = MutableStateFlow<Channel?>(null)
    val selectedSeries: StateFlow<Channel?> = selectedSeriesState.asStateFlow()

    /**
     * Starts the list init and sync coroutines in viewModelScope, so they are cancelled when the
     * view model is cleared.
     */
    init {
        viewModelScope.launch { SeriesListInitCoroutine(this@SeriesViewModel3).run() }
        viewModelScope.launch { SeriesListSyncCoroutine(this@SeriesViewModel3).run() }
    }

    /**
     * mapLatest cancels an unfinished query when the playlist ids or the category change again, so
     * only the latest list is published.
     */
    val series = combine(activePlaylistIds, categoryFilter) { ids, category -> ids to category }
        .mapLatest { (ids, category) -> contentRepo.seriesList(ids, category) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * The playlist state value is unused and only forces a reload; plain map runs every reload to
     * completion, one after another.
     */
    val seriesPage = combine(activePlaylistIds, categoryFilter, playlistState.state) { ids, category, state ->
        Triple(ids, category, state)
    }
        .map { (ids, category, state) -> contentRepo.loadSections(ids, category, "SERIES") }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * A null category keeps all twelve recent items; a category keeps only the items whose
     * categoryId equals it.
     */
    val recentSeries = combine(contentRepo.recentlyWatched(12), categoryFilter) { items, category ->
        items.filter { category == null || it.categoryId == category }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Every filtered emission also queues metadata prefetching before it is published.
     */
    val favoriteSeries = combine(accountRepository.allFavoriteChannels(30, "SERIES"), categoryFilter) { items, category ->
        items.filter { category == null || it.categoryId == category }
    }
        .onEach { prefetchMetadata(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Only the playlist ids shape the query, but a category change still re-runs it.
     */
    val categories = combine(activePlaylistIds, categoryFilter) { ids, category -> ids to category }
        .mapLatest { (ids, _) -> contentRepo.seriesCategories(ids) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Emits null when nothing is selected or no key can be built; a new selection cancels the
     * unfinished fetch for the previous one.
     */
    val seasons = selectedSeriesState
        .mapLatest { selected -> selected?.let { seriesSeriesId(it) }?.let { fetchSeasons(it) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Access-ordered cache of fetched seasons, keyed by series key.
    private val seasonCache = LruMap<String, List<Episode>>(16, 0.75f, true, 2)
    /**
     * Serialises fetchSeasons, so the version check, the cache read and the insert act as one
     * step, and a second request for the same key waits and then hits the cache.
     */
    private val seasonCacheMutex = Mutex()

    // Playlist version the cache content belongs to; a change clears the cache.
    private var cachedPlaylistVersion: Long = playlistVersionTracker.version.value

    /**
     * Series without a buildable key are skipped rather than failing the batch.
     */
    fun prefetchMetadata(series: List<Channel>) {
        for (item in series) {
            val key = seriesSeriesId(item) ?: continue
            metadataEnricher.enqueue(item.name, key, true)
        }
    }

    /**
     * Does nothing when no series is selected or its key cannot be built.
     */
    fun refreshSelectedSeries() {
        val selected = selectedSeriesState.value ?: return
        val key = seriesSeriesId(selected) ?: return
        viewModelScope.launch { RefreshSeriesCoroutine(this@SeriesViewModel3, key).run() }
    }

    /**
     * Returns the cached episodes for a key while the playlist version is unchanged; after a
     * version change the whole cache is emptied first, so a key cached under version 3 is fetched
     * again once the version reads 4.
     */
    suspend fun fetchSeasons(key: String): List<Episode> = seasonCacheMutex.withLock {
        val version = playlistVersionTracker.version.value
        if (version != cachedPlaylistVersion) {
            seasonCache.clear()
            cachedPlaylistVersion = version
        }
        // A cache hit returns at once and skips both the playlist check and the repository.
        seasonCache[key]?.let { return@withLock it }
        // Without an active playlist nothing is fetched; the empty result is cached as well.
        val episodes = if (activePlaylistIds.value.isEmpty()) {
            emptyList()
        } else {
            // Cancellation propagates; any other exception becomes an empty list, which is then
            // cached like a real result.
            try {
                contentRepo.loadEpisodes(key)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                emptyList()
            }
        }
        // Empty results from the paths above are stored as well, so they are served again until
        // the version changes.
        seasonCache[key] = episodes
        episodes
    }

    /**
     * When no key can be built, the series is still selected and currentSeriesKey becomes null,
     * but selectedSeriesKey keeps its previous value.
     */
    fun selectSeries(series: Channel) {
        selectedSeriesState.value = series
        currentSeriesKey = seriesSeriesId(series)
        val key = seriesSeriesId(series)
        if (key != null) {
            metadataEnricher.enqueue(series.name, key, true)
            selectedSeriesKey.value = key
        }
    }

    /** Builds "<playlistId>:series:<id>", using the first active playlist when the series has no playlist id. */
    fun seriesSeriesId(series: Channel): String? {
        // A playlistId of 0 or below counts as missing: with active ids [5, 9] and series id 42
        // the key is "5:series:42", and with no active playlists it is null.
        val playlistId = series.playlistId.takeIf { it > 0L }
            ?: activePlaylistIds.value.firstOrNull()
            ?: return null
        return "$playlistId:series:${series.id}"
    }
}
