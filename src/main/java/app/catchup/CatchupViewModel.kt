/*
 * Feeds catch-up listings to the UI by mirroring CatchupRepository's summary, categories,
 * favourites count and selected-category channels as eagerly started StateFlows. On creation it
 * starts a backfill and a clock that ticks every 30 s. requestProgrammes drives one channel's
 * programme list through Loading, then Ready or Failed, with at most one load in flight.
 * fetchCachedProgrammes looks up the current EPG programme behind a 60 s per-channel cache.
 * openProgramme hands the choice to CurrentCatchupHolder.
 */
package app.catchup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Channel as CatchupChannel
import app.data.model.ChannelInfo
import app.data.repository.HistoryRepository
import com.telvivik.player.data.catchup.CatchupBackfill
import com.telvivik.player.data.catchup.CatchupCategory
import com.telvivik.player.data.catchup.CatchupListingsFetcher
import com.telvivik.player.data.catchup.CatchupProgramme
import com.telvivik.player.data.catchup.CatchupRequest
import com.telvivik.player.data.catchup.CatchupSummary
import com.telvivik.player.data.catchup.CatchupRepository
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class CatchupViewModel @Inject constructor(
    private val dataSource: CatchupRepository,
    private val catchupRepository: CatchupBackfill,
    private val repository: HistoryRepository,
    private val prefs: CurrentCatchupHolder,
) : ViewModel() {

    val channelsFlow: StateFlow<CatchupSummary?> = dataSource.summary
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val categoriesFlow: StateFlow<List<CatchupCategory>> = dataSource.categories
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Counts the entries observed under the reserved favourites category id, and starts at 0
     * before the first emission.
     */
    val favoritesFlow: StateFlow<Int> =
        dataSource.observeProgrammes("__catchup_favorites__")
            .map { it.size }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val dateOptions = catchupRepository.running

    val selectedCategoryState = MutableStateFlow<String?>(null)
    val selectedCategory = selectedCategoryState.asStateFlow()

    /**
     * Changing selectedCategoryState cancels the previous category's observation, so only the
     * latest category's channels are emitted. The value stays null until the first emission.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val filteredChannels: StateFlow<List<CatchupChannel>?> = selectedCategoryState
        .flatMapLatest { categoryId -> dataSource.observeProgrammes(categoryId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val programmeState = MutableStateFlow<ProgrammeUiState>(Idle)

    val programmeFlow: StateFlow<ProgrammeUiState> = programmeState.asStateFlow()

    /**
     * Wall-clock epoch seconds, refreshed every 30 s and again at the start of each programme
     * load.
     */
    private val timeState = MutableStateFlow(System.currentTimeMillis() / 1000)

    val timeFlow: StateFlow<Long> = timeState.asStateFlow()

    /**
     * Keyed by "playlistId:id". Each entry holds the epoch second it was stored and the programme
     * found, which may be null.
     */
    private val loadedCache = ConcurrentHashMap<String, Pair<Long, ChannelInfo?>>()

    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // Any error from backfill is discarded, so it cannot escape this coroutine.
            try { catchupRepository.backfill() } catch (ex: Throwable) {}
        }
        viewModelScope.launch {
            while (isActive) {
                delay(30_000)
                timeState.value = System.currentTimeMillis() / 1000
            }
        }
    }

    fun requestProgrammes(
        channel: CatchupChannel,
        delayMs: Long = 0,
        favoritesMiniEpg: Boolean = false,
    ) {
        // The key joins the playlist and channel ids, for example playlist "p1" and channel "42"
        // give "p1:42".
        val channelKey = "${channel.playlistId}:${channel.id}"
        val current = programmeState.value
        // A request for the channel that is already Ready or Loading is dropped. Favourites
        // mini-EPG requests skip this check and always reload.
        if (!favoritesMiniEpg) {
            if (current is Ready && current.channelKey == channelKey) return
            if (current is Loading && current.channelKey == channelKey) return
        }
        loadJob?.cancel()
        // Loading is set before the job is launched, so a duplicate call that arrives before the
        // job runs is already rejected above.
        programmeState.value = Loading(channelKey)
        loadJob = viewModelScope.launch {
            if (delayMs > 0) delay(delayMs)
            timeState.value = System.currentTimeMillis() / 1000
            programmeState.value = try {
                val programmes = withContext(Dispatchers.IO) {
                    CatchupListingsFetcher(channel, dataSource, favoritesMiniEpg).fetch()
                }
                Ready(channelKey, programmes)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                Failed(channelKey)
            }
        }
    }

    /** Hands the chosen programme, with the channel list as its queue, to the catch-up player. */
    fun openProgramme(channel: CatchupChannel, programme: CatchupProgramme, queue: List<CatchupChannel>) {
        prefs.setCurrent(CatchupRequest(channel, programme, queue))
    }

    suspend fun fetchCachedProgrammes(channel: CatchupChannel): ChannelInfo? {
        val key = "${channel.playlistId}:${channel.id}"
        val now = System.currentTimeMillis() / 1000
        // A cached entry is reused for up to 60 s while it is still current.
        val cached = loadedCache[key]
        // An entry stored at second 1000 can be reused up to second 1059. At 1060 it is fetched
        // again.
        if (cached != null && (now - cached.first) < 60) {
            val programme = cached.second
            // A cached null is returned as is. A cached programme is returned only while
            // isValidAt(now) holds; otherwise a fresh lookup follows.
            if (programme == null || programme.isValidAt(now)) return programme
        }
        // Falls back to the channel id when epgChannelId is null or blank.
        val epgId = channel.epgChannelId?.takeIf { it.isNotBlank() } ?: channel.id
        val programme = try {
            repository.getCurrentProgram(
                playlistId = channel.playlistId,
                currentTimeSeconds = now,
                iptvChannelId = epgId,
            )
        } catch (ex: CancellationException) { throw ex } catch (ex: Throwable) { null }
        // Failures other than cancellation are cached as null too, so a failing lookup is retried
        // at most once per 60 s.
        loadedCache[key] = now to programme
        return programme
    }
}
