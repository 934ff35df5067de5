/*
 * Exposes VOD browsing state built from the selected playlists and category, plus a selected item
 * whose details and metadata enrichment follow it. Most lists are StateFlows that combine
 * playlistIdsFlow with selectedCategoryState and restart their query when either changes.
 * Selecting an item starts two paths. selectedDetails fetches details through a per-item cache.
 * The init collectors enqueue enrichment under a key from buildVodKey and wait on that job when it
 * shows up as pending. fetchPage serves search pages from a cache that resets when the playlist
 * version changes, with all of this done under a mutex.
 */
package app.player.ui3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Channel
import app.data.model.MovieDetails
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class VodViewModel @Inject constructor(
    playlists: PlaylistRepository,
    private val repository: ChannelRepository,
    private val contentRepository: ContentRepository,
    internal val metadataRepository: MovieMetadataEnricher,
    private val settingsStore: UiSettingsStore,
    settings: SettingsRepository,
    playlistStateBus: PlaylistStateBus,
    private val playlistRepository: PlaylistVersionTracker
) : ViewModel() {

    /**
     * Key of the last item passed to selectItem; it is null when buildVodKey found no key for it.
     */
    var currentKey: String? = null

    /**
     * Mirrors the settings' metadataEnrichment flag and reads true until settings first emit;
     * sharing stops five seconds after the last subscriber leaves.
     */
    val defaultQuality: StateFlow<Boolean> = settings.getSettings()
        .map { it.metadataEnrichment }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * Key of the selected item as last enqueued for enrichment; the pending watcher below reads
     * it.
     */
    private val lastKeyState = MutableStateFlow<String?>(null)
    private val selectedItemState = MutableStateFlow<Channel?>(null)
    val selectedItem: StateFlow<Channel?> = selectedItemState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest drops work for an item once a newer selection arrives; a null item, or
            // one with no key, clears lastKeyState.
            selectedItemState.collectLatest { item ->
                val key = item?.let { buildVodKey(it) }
                if (item == null || key == null) {
                    lastKeyState.value = null
                    return@collectLatest
                }
                metadataRepository.enqueue(item.name, key, false)
                lastKeyState.value = key
            }
        }
        viewModelScope.launch {
            // Each time the pending set changes and holds the current key, this waits for that job
            // before taking the next pending update, because collect handles emissions one at a
            // time.
            metadataRepository.pending.collect { pending ->
                val key = lastKeyState.value ?: return@collect
                // No pending work for the current key; nothing to do.
                if (key !in pending) return@collect
                metadataRepository.awaitJob(key)
            }
        }
    }

    /**
     * Shared eagerly so that .value is filled for buildVodKey and fetchPage even when no UI
     * collects it.
     */
    private val playlistIdsFlow: StateFlow<List<Long>> = playlists.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val playlistInfo = playlists.observeSettings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val selectedCategoryState = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = selectedCategoryState.asStateFlow()

    /**
     * flatMapLatest cancels the previous observeVod query whenever the playlist ids or the
     * category change.
     */
    val items: StateFlow<List<Channel>> = combine(playlistIdsFlow, selectedCategoryState) { ids, category ->
        ids to category
    }.flatMapLatest { (ids, category) ->
        contentRepository.observeVod(ids, category)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * null means there are no playlists; otherwise it is true while any update kind is active. The
     * category is combined but not used.
     */
    val isUpdating: StateFlow<Boolean?> = combine(playlistIdsFlow, selectedCategoryState, playlistStateBus.updatingKinds) { ids, category, updatingKinds ->
        Triple(ids, category, updatingKinds)
    }.map { (ids, _, updatingKinds) ->
        if (ids.isEmpty()) null else updatingKinds.isNotEmpty()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * A change of the selected category only triggers re-emission; the list comes from
     * observeCategoryChannels(12) alone.
     */
    val categories = combine(contentRepository.observeCategoryChannels(12), selectedCategoryState) { categories, _ ->
        categories
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val groups = combine(playlistIdsFlow, selectedCategoryState) { ids, category ->
        ids to category
    }.flatMapLatest { (ids, category) ->
        contentRepository.observeGroups(ids, category)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Makes one loadSections call per ids or category change rather than observing a flow, so
     * repository changes show only on the next ids or category change.
     */
    val sections = combine(playlistIdsFlow, selectedCategoryState) { ids, category ->
        ids to category
    }.map { (ids, category) ->
        contentRepository.loadSections(ids, category)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val selection = contentRepository.observeAllChannels()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    /**
     * Emits null when nothing is selected or the fetch fails; a new selection cancels a fetch
     * still running.
     */
    val selectedDetails: StateFlow<MovieDetails?> = selectedItemState.flatMapLatest { item ->
        flow { emit(item?.let { fetchItem(it) }) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Access-ordered maps; pageCache is reset only as a whole, by fetchPage when the playlist
     * version moves.
     */
    private val pageCache = LinkedHashMap<String, List<Channel>>(16, 0.75f, true)
    private val loadMutex = Mutex()
    /**
     * Version the pageCache entries belong to; it is read and written only under loadMutex.
     */
    private var cacheVersion: Long = playlistRepository.version.value
    private val itemCache = LinkedHashMap<String, MovieDetails>(16, 0.75f, true)

    /**
     * Results are cached under "playlistId:id", for example "3:42". The cache is locked only for
     * lookup and store, so two calls for an uncached item may both fetch. Failures and null
     * results are not cached, so later calls retry.
     */
    suspend fun fetchItem(item: Channel): MovieDetails? {
        val cacheKey = "${item.playlistId}:${item.id}"
        synchronized(itemCache) {
            itemCache[cacheKey]?.let { return it }
        }
        val fromContent = runCatching {
            contentRepository.fetchVodInfo(item.playlistId, item.id)
        }.getOrNull()
        if (fromContent != null) {
            synchronized(itemCache) { itemCache[cacheKey] = fromContent }
            return fromContent
        }
        return null
    }

    /**
     * Items with no key are skipped, meaning those with playlistId ≤ 0 when there are no
     * playlists.
     */
    fun ensureVisibleEnrichment(items: List<Channel>) {
        items.forEach { channel ->
            buildVodKey(channel)?.let { key ->
                metadataRepository.enqueue(channel.name, key, false)
            }
        }
    }

    /**
     * Does nothing when nothing is selected or no key can be built.
     */
    fun refreshSelected() {
        val item = selectedItemState.value ?: return
        val key = buildVodKey(item) ?: return
        viewModelScope.launch {
            metadataRepository.refresh(key)
        }
    }

    suspend fun fetchPage(query: String): List<Channel> {
        // The whole check-then-load runs under loadMutex, so concurrent calls don't interleave
        // cache clears and writes. For example, a version move from 5 to 6 clears every cached
        // query before the lookup.
        loadMutex.withLock {
            val version = playlistRepository.version.value
            if (version != cacheVersion) {
                pageCache.clear()
                cacheVersion = version
            }
            pageCache[query]?.let { return it }

            // With no playlists the empty result is cached, and it stays until the version
            // changes.
            if (playlistIdsFlow.value.isEmpty()) {
                pageCache[query] = emptyList()
                return emptyList()
            }

            // One result beyond the 20 shown tells callers that more exist.
            val result = runCatching { repository.search("VOD", query, 21) }
            val list = result.getOrDefault(emptyList())
            // A failed search returns an empty list but is not cached, so repeating the query
            // tries the repository again.
            if (result.isSuccess) pageCache[query] = list
            return list
        }
    }

    /**
     * Enqueues and sets lastKeyState directly, not only through the init collector, so the key is
     * in place as soon as this returns.
     */
    fun selectItem(item: Channel) {
        selectedItemState.value = item
        currentKey = buildVodKey(item)
        val key = buildVodKey(item)
        if (key != null) {
            metadataRepository.enqueue(item.name, key, false)
            lastKeyState.value = key
        }
    }

    fun buildVodKey(item: Channel): String? {
        // A positive playlistId is used as is; otherwise the first observed playlist is used. For
        // item id 42: playlistId 5 gives "5:vod:42"; playlistId 0 with playlists [7, 9] gives
        // "7:vod:42"; playlistId 0 with no playlists gives null.
        val playlistId = item.playlistId.takeIf { it > 0 } ?: playlistIdsFlow.value.firstOrNull() ?: return null
        return "$playlistId:vod:${item.id}"
    }
}
