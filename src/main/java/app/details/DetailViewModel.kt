package app.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvivik.player.data.metadata.MovieMetadataEnricher
import com.telvivik.player.data.repository.ChannelRepository
import app.data.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@HiltViewModel
class DetailViewModel @Inject constructor(
    private val repository: ChannelRepository,
    val metadata: MovieMetadataEnricher,
    private val savedState: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing or blank "kind" argument falls back to "VOD".
     */
    val kind: String = (savedState.get<String>("kind") ?: "").ifBlank { "VOD" }

    val contentId: String = arg("id")
    val title: String = arg("title")

    // Items appended page by page as more are requested.
    private val itemsState = MutableStateFlow<List<Channel>>(emptyList())
    val items: StateFlow<List<Channel>> = itemsState.asStateFlow()

    // Full catalogue size, fetched once up front.
    private val countState = MutableStateFlow(0)
    val count: StateFlow<Int> = countState.asStateFlow()

    // True while a page is being fetched.
    private val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    private var reachedEnd = false
    private val loadMutex = Mutex()

    init {
        viewModelScope.launch {
            // The item count comes first (0 if it can't be fetched); then the first page.
            countState.value = runCatching {
                (repository as ChannelRepository).countInCategory(kind, contentId)
            }.getOrDefault(0)
            // Called after the count is stored, so the first page can be checked against it.
            loadMore()
        }
    }

    /** A navigation argument, URL-decoded; the raw value (or "") if decoding fails. */
    fun arg(key: String): String =
        try {
            URLDecoder.decode(savedState.get<String>(key) ?: "", "UTF-8")
        } catch (_: Throwable) {
            // Falls back to the raw, undecoded value.
            savedState.get<String>(key).orEmpty()
        }

    /** Appends the next page of items, one load at a time, until the end is reached. */
    fun loadMore() {
        viewModelScope.launch {
            // Loads run one at a time, so each reads its offset only after the previous page is
            // appended. Without the lock, two pages could start at the same offset.
            loadMutex.withLock {
                if (reachedEnd) return@launch
                // For example, after two pages of 60 the next request starts at 120.
                val offset = itemsState.value.size
                // Count known and fully fetched but not yet flagged: nothing left.
                val knownCount = countState.value
                // A count of 0 means unknown, so paging continues until an empty page arrives.
                if (knownCount > 0 && offset >= knownCount) {
                    reachedEnd = true
                    return@launch
                }
                loadingState.value = true
                val next = try {
                    (repository as ChannelRepository).loadCategoryPage(kind, contentId, PAGE_SIZE, offset)
                } catch (_: Throwable) {
                    // A failed fetch is treated as an empty page and stops further paging.
                    emptyList()
                }
                // The list is replaced rather than mutated, so the StateFlow emits the new value.
                if (next.isEmpty()) reachedEnd = true else itemsState.value = itemsState.value + next
                loadingState.value = false
            }
        }
    }

    /**
     * Lookup key for a catalogue item (`playlistId:type:id`), or null when the
     * item has no positive playlist id.
     */
    fun lookupKey(item: Channel): String? {
        val playlist = item.playlistId
        if (playlist <= 0) return null
        // Any kind other than "SERIES" maps to "vod".
        val type = if (kind == "SERIES") "series" else "vod"
        return "$playlist:$type:${item.id}"
    }

    private companion object {
        const val PAGE_SIZE = 60
    }
}
