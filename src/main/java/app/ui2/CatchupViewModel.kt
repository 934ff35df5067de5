/*
 * Keeps the catchup browse filters in SavedStateHandle and turns them into a paged channel list,
 * plus cached lookups of a channel's current program. The kind, debounced query, category,
 * favorites flag and playlist are combined into a BrowseFilter, and flatMapLatest switches to the
 * matching repository pager whenever any of them changes. The setters only write saved-state keys,
 * so every change reaches the list through the same flows. scrollToProgram fills the player queue
 * from a given list, from allPrograms or from the single item.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Channel
import app.data.model.ChannelInfo
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.repository.PlaylistRepository
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import app.player2.QueueState
import com.telvivik.player.data.catchup.CatchupSummary
import com.telvivik.player.data.local.RecentSearchesStore
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.settings.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Browsing state for the mobile catchup screen.
 *
 * The current kind, query, category, favorites filter and playlist are kept in
 * SavedStateHandle so a rotation or recreate keeps the user on the same view.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class CatchupViewModel @Inject constructor(
    val savedState: SavedStateHandle,
    settingsRepository: SettingsRepository,
    playlistRepo: PlaylistRepository,
    private val catalogRepository: ChannelRepository,
    private val playlistRepository: PlaylistSyncController,
    private val queueState: QueueState,
    configRepo: ConfigRepository,
    private val localStore: RecentSearchesStore,
    private val catchupRepository: EpgRefreshRepository,
) : ViewModel() {
    /**
     * Keyed by "playlistId:id". The value pairs the epoch second of the lookup with its result.
     * Null results are stored too, so a failed lookup also counts as cached.
     */
    private val detailsCache = ConcurrentHashMap<String, Pair<Long, ChannelInfo?>>()

    /**
     * Holds null until the repository emits. The upstream stays collected for five seconds after
     * the last subscriber leaves, so a quick rotation does not restart it.
     */
    val playlists = playlistRepo.observePlaylistSummaries()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Started eagerly, so verifyPin can read settings.value without a collector. It stays null
     * until the first emission.
     */
    val settings =
        settingsRepository.getSettings().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        configRepo.observeRecordings().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    }

    /**
     * pagesFor treats any kind other than "VOD" and "SERIES" as live.
     */
    val filterKind = savedState.getStateFlow(KEY_KIND, "LIVE")
    /**
     * This is the raw text; channels debounces it by 250 ms, so typing does not rebuild the pager
     * on every keystroke.
     */
    val query = savedState.getStateFlow(KEY_QUERY, "")
    val category = savedState.getStateFlow<String?>(KEY_CATEGORY, null)
    val favoritesOnly = savedState.getStateFlow(KEY_FAVORITES_ONLY, false)

    val isRefreshing = MutableStateFlow(false)
    val replaySummary = MutableStateFlow<CatchupSummary?>(null)
    /** The message of the last failed task (ErrorHandlingInvokeCoroutine), null once dismissed (ActionCallback). */
    val selectedFlow = MutableStateFlow<String?>(null)

    val selectedPlaylist = savedState.getStateFlow<Long?>(KEY_PLAYLIST, null)

    init {
        filterKind.flatMapLatest { kind -> catalogRepository.categories(kind) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    }

    /**
     * When filterKind changes, collection moves to the new kind's recents and the old collection
     * is dropped.
     */
    val favoriteKeys = filterKind.flatMapLatest { kind -> localStore.observeRecents(kind) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * With a playlist chosen, categories from other playlists are dropped. For example, playlistId
     * 3 keeps only entries whose playlistId is 3, and null keeps them all.
     */
    val categories = combine(filterKind, selectedPlaylist) { kind, playlistId -> kind to playlistId }
        .flatMapLatest { (kind, playlistId) ->
            catalogRepository.categories(kind).map { all -> all.filter { playlistId == null || it.playlistId == playlistId } }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The favorites filter runs on pages the repository has already built, so a page can show
     * fewer items than it loaded. cachedIn keeps the loaded pages in viewModelScope across
     * collectors.
     */
    val channels = combine(
        filterKind,
        query.debounce(250),
        category,
        favoritesOnly,
        selectedPlaylist,
    ) { kind, text, selectedCategory, favorites, playlistId ->
        BrowseFilter(kind, text, selectedCategory, favorites, playlistId)
    }.flatMapLatest { filter ->
        pagesFor(filter).map { page -> if (filter.favoritesOnly) page.filter { it.isFavorite } else page }
    }.cachedIn(viewModelScope)

    /** The repository's pages for [filter]: a search, a category, one playlist's kind or the kind. */
    private fun pagesFor(filter: BrowseFilter): Flow<PagingData<Channel>> = when {
        // Branch order sets precedence: a query beats a category, and a category beats a playlist.
        // So a chosen category is served by channelPager without the playlist id.
        filter.query.isNotBlank() && filter.playlistId != null ->
            catalogRepository.searchChannels(filter.playlistId, filter.kind, filter.query)
        filter.query.isNotBlank() -> catalogRepository.searchChannelsByCategory(filter.kind, filter.query)
        filter.category != null -> catalogRepository.channelPager(filter.kind, filter.category)
        filter.playlistId != null -> when (filter.kind) {
            "VOD" -> catalogRepository.vodSourceByCategory(filter.playlistId)
            "SERIES" -> catalogRepository.seriesSourceByCategory(filter.playlistId)
            else -> catalogRepository.liveSourceByCategory(filter.playlistId)
        }
        else -> when (filter.kind) {
            "VOD" -> catalogRepository.vodSource()
            "SERIES" -> catalogRepository.seriesSource()
            else -> catalogRepository.liveSource()
        }
    }

    /**
     * Fallback pool for scrollToProgram, used only when it contains the requested item.
     */
    var allPrograms: List<Channel> = emptyList()

    /**
     * Runs the block with this view model as receiver in viewModelScope, so the work is cancelled
     * when the model is cleared.
     */
    fun launchTask(block: suspend CatchupViewModel.() -> Unit) {
        viewModelScope.launch { block() }
    }

    /** True when the PIN's SHA-256, in hex, matches the stored parental PIN hash. */
    fun verifyPin(pin: String): Boolean {
        // If settings have not arrived or no hash is stored, every PIN is rejected.
        val stored = settings.value?.parentalPinHash ?: return false
        val digest = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lower-case hex digits, so byte 0x0A gives "0a" and the digest
        // gives 64 characters. The comparison ignores case, so an upper-case stored hash still
        // matches.
        return stored.equals(digest.joinToString("") { "%02x".format(it) }, ignoreCase = true)
    }

    fun setFavorites(flag: Boolean) {
        savedState[KEY_FAVORITES_ONLY] = flag
    }

    /** The search text the library filters by (SearchScreen's field). */
    fun search(text: String) {
        savedState[KEY_QUERY] = text
    }

    /** Flips [item]'s favourite mark for the watching profile (SearchScreen's heart and long press). */
    fun toggleFavorite(item: Channel) = launchTask {
        // For LIVE the key is "playlistId:id", such as "3:42"; other kinds insert the lower-cased
        // kind, such as "3:vod:42". The new value is the opposite of isFavorite on the item as
        // passed in.
        catalogRepository.setFavorite(if (filterKind.value == "LIVE") "${item.playlistId}:${item.id}" else "${item.playlistId}:${filterKind.value.lowercase()}:${item.id}", !item.isFavorite)
    }

    /** Asks the speech recogniser for the search text; the launcher's result goes to [search]. */
    fun startVoiceSearch(launcher: ActivityResultLauncher<Intent>, context: Context) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // If no activity can handle the intent, nothing is launched and no error is raised.
        if (intent.resolveActivity(context.packageManager) != null) launcher.launch(intent)
    }

    /** Narrows the library to one playlist; null shows every active one. */
    fun selectPlaylist(playlistId: Long?) {
        savedState[KEY_PLAYLIST] = playlistId
    }

    suspend fun loadProgramDetails(item: Channel): ChannelInfo? {
        val cacheKey = "${item.playlistId}:${item.id}"
        val now = System.currentTimeMillis() / 1000
        val cached = detailsCache[cacheKey]
        // A hit must be under 60 seconds old, and a non-null program must still be valid now. For
        // example, an entry cached at second 1000 serves requests up to 1059 and is fetched again
        // at 1060.
        if (cached != null && now - cached.first < 60 && (cached.second == null || cached.second!!.isValidAt(now))) {
            return cached.second
        }
        // Falls back to the channel id when no EPG id is set.
        val epgChannelId = item.streamUrl?.takeUnless { it.isBlank() } ?: item.id
        // Any failure other than cancellation counts as "no current program" and is cached like a
        // real null, so a failing lookup is retried at most once a minute per channel.
        val fresh = try {
            catchupRepository.getCurrentProgram(item.playlistId, now, epgChannelId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops instead of caching a
            // null.
            throw e
        } catch (_: Throwable) {
            null
        }
        detailsCache[cacheKey] = now to fresh
        return fresh
    }

    fun scrollToProgram(item: Channel, candidates: List<Channel>?) {
        // The pool is the candidates when given. Otherwise it is allPrograms if that list holds
        // the item by id and playlistId. Failing both, it is the item alone.
        val pool = candidates
            ?: allPrograms.takeIf { programs ->
                programs.any { it.id == item.id && it.playlistId == item.playlistId }
            }
            ?: listOf(item)
        // Hidden channels are dropped. If none remain, the item is queued alone, even if it is
        // hidden.
        val eligible = pool.filter { !it.isHidden }.ifEmpty { listOf(item) }
        val startIndex = eligible.indexOfFirst { channel ->
            channel.id == item.id && channel.playlistId == item.playlistId
        }
        // The index is -1 when the item itself was filtered out, so the queue then starts at the
        // first eligible channel.
        queueState.setItems(startIndex.coerceAtLeast(0), eligible)
    }

    suspend fun loadReplayPrograms(item: Channel): List<ChannelInfo> {
        // Uses the same EPG id fallback as loadProgramDetails, so both lookups ask about the same
        // channel.
        val epgChannelId = item.streamUrl?.takeUnless { it.isBlank() } ?: item.id
        return try {
            // Any failure comes back as an empty list.
            catchupRepository.getProgramsByChannel(item.playlistId, System.currentTimeMillis() / 1000, epgChannelId)
        } catch (_: Throwable) {
            emptyList()
        }
    }

    fun setCategory(category: String?) {
        savedState[KEY_CATEGORY] = category
        // Picking a category clears the search, because pagesFor would otherwise let the query
        // win. Clearing the category keeps the query.
        if (category != null) {
            savedState[KEY_QUERY] = ""
        }
    }

    fun setKind(kind: String) {
        // Reselecting the current kind returns early, which keeps its query and category.
        if (filterKind.value == kind) return
        savedState[KEY_KIND] = kind
        savedState[KEY_QUERY] = ""
        // The cast gives set a nullable String type for the null value.
        savedState[KEY_CATEGORY] = null as String?
    }

    /**
     * One snapshot of the five combined inputs, passed from combine to pagesFor.
     */
    private data class BrowseFilter(
        val kind: String,
        val query: String,
        val category: String?,
        val favoritesOnly: Boolean,
        val playlistId: Long?,
    )

    companion object {
        /**
         * These keys name the saved-state entries, so renaming one drops the value a recreated
         * screen would restore.
         */
        private const val KEY_KIND = "mobileKind"
        private const val KEY_QUERY = "mobileQuery"
        private const val KEY_CATEGORY = "mobileCategory"
        private const val KEY_FAVORITES_ONLY = "mobileFavorites"
        private const val KEY_PLAYLIST = "mobilePlaylist"
    }
}
