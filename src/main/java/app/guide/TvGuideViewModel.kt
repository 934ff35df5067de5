/*
 * Builds the TV guide grid: channel rows are loaded page by page for each playlist, and programme
 * lanes are fetched only for rows near the scrolled position. loadGuide publishes rows into
 * _uiState and then asks fetchProgrammes for lanes near scrollRow. fetchProgrammes fills lanes
 * close to that row, empties lanes far from it, and rebuilds hiddenKeys so later calls skip lanes
 * that are already loaded. A watcher on the programs table clears hiddenKeys so that new guide
 * data is read again. The recording, reminder, catch-up and scroll actions read the current rows
 * and hand work to injected stores or to helper objects that receive this view model.
 */
package app.guide

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import com.telvivik.player.data.repository.ConfigRepository as FavouritesSource
import com.telvivik.player.data.repository.EpgRefreshRepository as HistoryRepository
import com.telvivik.player.data.repository.PlaylistRepository
import app.data.model.Channel
import app.data.model.ChannelInfo as Programme
import app.data.model.RecordingRef as Recording
import app.data.model.RecordingStatus
import app.data.model.RecordingType
import alerts.reminder.ReminderSettings
import app.player2.QueueState
import app.player2.ReminderStore
import app.recording.RecordingEnvironment
import app.recording.RecordingStartTask
import com.telvivik.player.data.parental.ScopedKeyMatcher
import com.telvivik.player.data.catchup.CatchupProgramme
import com.telvivik.player.data.catchup.CatchupRequest
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.settings.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TvGuideViewModel @Inject constructor(
    private val channelRepository: PlaylistRepository,
    private val scheduleRepository: AccountRepository,
    private val programmeRepository: HistoryRepository,
    internal val cacheStore: ReminderStore,
    internal val recordingEnvironment: RecordingEnvironment,
    favouritesSource: FavouritesSource,
    settings: SettingsRepository,
    private val rowPager: QueueState,
    internal val prefsStore: ReminderSettings,
    private val parentalControl: ParentalLockRepository,
    private val catchupScheduler: CurrentCatchupHolder,
) : ViewModel() {

    /**
     * Starts with no rows, still loading, and a zero EPG window until loadGuide sets windowStart
     * and windowEnd.
     */
    private val _uiState = MutableStateFlow(GuideUiState(emptyList(), true, false, 0L, 0L))
    val uiStateFlow: StateFlow<GuideUiState> = _uiState.asStateFlow()
    /**
     * Holds epoch seconds and is internal and mutable, so code elsewhere in the module can move it
     * forward.
     */
    internal val _nowSeconds = MutableStateFlow(System.currentTimeMillis() / 1000)
    val nowSecondsFlow = _nowSeconds.asStateFlow()

    /** Напоминания: ключ [recordingKey] → минуты до начала. */
    val pendingRequests = cacheStore.remindersByIdFlow

    /**
     * Shared only while collected, with a 5 s grace period after the last collector leaves. Reads
     * an empty list until the first emission.
     */
    val favouritesFlow = favouritesSource.observeRecordings().stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList()
    )

    /** Пара минут из настроек для записи и напоминаний. */
    val visibleRange = settings.settings
        .map { it.recPadStartMin to it.recPadEndMin }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 1 to 5)

    /** Окно EPG: сутки от начала предыдущего получасового слота. */
    var windowStart = 0L
        private set
    /**
     * Once loadGuide has found playlists, windowEnd is always windowStart plus 86,400 s. With no
     * playlists both stay 0.
     */
    var windowEnd = 0L
        private set

    /**
     * Holds the last first-visible index given to refreshAround. publish and the programs-table
     * watcher use it to fetch lanes where the user is.
     */
    private var scrollRow = 0
    /**
     * Cancelled and replaced on each scroll, so only the newest position's fetch keeps running.
     */
    private var refreshJob: Job? = null

    /** Id плейлистов, из которых строится гид. */
    private var playlists: List<Long> = emptyList()
    /** Лейны, программы которых уже загружены в строки гида. */
    private val hiddenKeys = HashSet<Pair<Long, String>>()

    // After the fields above: on Main.immediate, loadGuide can run on during construction.
    init {
        viewModelScope.launch { loadGuide() }
        // fetchProgrammes returns at once while rows or playlists are still empty, so this call
        // only does work if loadGuide has already published.
        viewModelScope.launch { refreshAround(0, emptyList()) }
        viewModelScope.launch { TickerLoop(this@TvGuideViewModel)() }
        // The lanes follow the stored programmes: when the guide import writes them (after the
        // guide opened, say), the rows around the current one are read again.
        viewModelScope.launch {
            // Room emits once when collection starts and again after each invalidation of
            // "programs". drop(1) skips the first emission so only later writes react. Clearing
            // hiddenKeys makes every lane in the window count as wanted again.
            CoroutinesRoom.createFlow(programmeRepository.db, false, arrayOf("programs"), Callable { }).drop(1).collect {
                hiddenKeys.clear()
                fetchProgrammes(scrollRow, emptyList())
            }
        }
    }

    /** Загружает каналы по плейлистам страницами и публикует строки гида по мере поступления. */
    private suspend fun loadGuide() {
        // Uses only the first emission. Any failure leaves the list empty, which ends loading with
        // no rows.
        playlists = runCatching {
            channelRepository.observeAll().first()
        }.getOrDefault(emptyList())
        if (playlists.isEmpty()) {
            _uiState.value = _uiState.value.copy(isLoading = false)
            return
        }
        val now = System.currentTimeMillis() / 1000
        /** Полу-час. */
        val WINDOW_SLOT = 1800L
        // Floors now to a half-hour slot, then steps back one slot. Example: now = 10,000 gives
        // 10,000 / 1800 = 5, times 1800 = 9,000, minus 1,800 = 7,200, so windowEnd = 93,600.
        windowStart = now / WINDOW_SLOT * WINDOW_SLOT - WINDOW_SLOT
        windowEnd = windowStart + 86_400L
        val t0 = SystemClock.elapsedRealtime()
        // Takes up to 5000 LIVE favourites. Their playlistId:id keys let filterAllowed drop the
        // same channels from playlist pages, so no channel appears twice.
        val favourites = runCatching {
            scheduleRepository.allFavoriteChannels(5000, "LIVE").first()
        }.getOrDefault(emptyList())
        val favouriteKeys = HashSet<String>()
        for (channel in favourites) {
            favouriteKeys.add(channelId(channel))
        }
        // The locked category keys are awaited once, and the same set is used for every page.
        val locked = parentalControl.awaitLockedKeys()
        var published = false
        var firstCount = 0
        var firstAt = t0

        // Первая публикация заменяет список целиком, следующие дописывают строки в конец.
        suspend fun publish(batch: List<Channel>, more: Boolean) {
            // The first call that publishes replaces the whole state. It puts favourites first,
            // then the batch, and fetches lanes from row 0. Later calls only append rows.
            if (!published) {
                // Skips an empty batch while more is expected, so the loading state is not
                // replaced by an empty guide too early.
                if (favourites.isEmpty() && batch.isEmpty() && more) return
                published = true
                firstCount = favourites.size + batch.size
                val rows = (favourites + batch).map { GuideRow(it) }
                _uiState.value = GuideUiState(rows, false, more, windowStart, windowEnd)
                firstAt = SystemClock.elapsedRealtime()
                fetchProgrammes(0, emptyList())
                return
            }
            if (batch.isNotEmpty()) {
                val sizeBefore = _uiState.value.rows.size
                _uiState.update { state -> state.copy(rows = state.rows + batch.map { GuideRow(it) }) }
                val row = scrollRow
                // New rows begin at index sizeBefore, and the lane window ends at row + 40.
                // Example: scrollRow 10 with sizeBefore 45 is within 50, so lanes are fetched.
                // With sizeBefore 60 the new rows lie past the window, so nothing is fetched.
                if (sizeBefore <= row + 40) {
                    fetchProgrammes(row, emptyList())
                }
            }
        }

        var anyLoaded = false
        // Each playlist starts with a page of up to 200 channels. The more flag stays true while
        // this playlist has further pages or later playlists remain.
        for ((index, playlistId) in playlists.withIndex()) {
            val firstPage = runCatching {
                scheduleRepository.channelsBetween(playlistId, now, 200)
            }.getOrDefault(emptyList())
            if (firstPage.isNotEmpty()) anyLoaded = true
            var cursor: Long? = firstPage.lastOrNull()?.sortIndex
            // A page shorter than 200 means the playlist is done. A page of exactly 200 keeps the
            // cursor set, even if the next page turns out empty.
            if (firstPage.size < 200) cursor = null
            publish(
                filterAllowed(favouriteKeys, locked, firstPage),
                cursor != null || index < playlists.lastIndex,
            )
            // Further pages hold up to 1000 channels and continue from the last sortIndex. A
            // failed page reads as empty, which clears the cursor and ends this playlist.
            while (cursor != null) {
                val page = runCatching {
                    scheduleRepository.channelsBetween(playlistId, now, cursor, 1000)
                }.getOrDefault(emptyList())
                publish(filterAllowed(favouriteKeys, locked, page), true)
                cursor = if (page.size >= 1000) page.last().sortIndex else null
            }
        }
        // If no playlist returned any channel and there are fewer than 200 favourites, up to 200
        // LIVE channels are added, minus those already shown as favourites.
        if (!anyLoaded && favourites.size < 200) {
            val recent = runCatching {
                scheduleRepository.channelsByKind("LIVE", 200)
            }.getOrDefault(emptyList())
            publish(recent.filter { channelId(it) !in favouriteKeys }, false)
        }
        // The final call passes more = false, which gets past the skip in publish. So the first
        // publication, and the end of isLoading, happens even when every batch was empty.
        publish(emptyList(), false)
        // Only the first publication sets the more flag, so it is cleared here once paging has
        // finished.
        _uiState.update { it.copy(isLoadingMore = false) }
        Log.w(
            "TvGuide",
            "line-up ${_uiState.value.rows.size} rows (${favourites.size} favourites, " +
                "${playlists.size} playlists): first $firstCount in ${firstAt - t0} ms, " +
                "all in ${SystemClock.elapsedRealtime() - t0} ms",
        )
    }

    fun refreshAround(
        firstVisibleIndex: Int,
        channels: List<Channel>,
    ) {
        // Stored before the fetch starts, so rows appended during paging fetch lanes around this
        // position.
        scrollRow = firstVisibleIndex
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            fetchProgrammes(firstVisibleIndex, channels)
        }
    }

    /** Подгружает программы строк вокруг [firstVisibleIndex] (−20…+40) и [channels];
     *  лейны дальше ±150 строк от него выгружаются. */
    suspend fun fetchProgrammes(
        firstVisibleIndex: Int,
        channels: List<Channel>,
    ) {
        val rows = _uiState.value.rows
        if (rows.isEmpty() || playlists.isEmpty()) return
        // Example: firstVisibleIndex 5 with 100 rows gives from = 0 and to = 45. With 30 rows, to
        // is capped at 29.
        val from = (firstVisibleIndex - 20).coerceAtLeast(0)
        val to = (firstVisibleIndex + 40).coerceAtMost(rows.lastIndex)
        val extraKeys = HashSet<Pair<Long, String>>()
        for (ch in channels) extraKeys.add(channelKey(ch))
        // Lanes already loaded (those in hiddenKeys) are left out. distinct merges channels that
        // share the same playlist and EPG key.
        val wantedKeys = ((from..to).map { channelKey(rows[it].channel) } + extraKeys)
            .filter { it !in hiddenKeys }
            .distinct()
        if (wantedKeys.isEmpty()) return
        val t0 = SystemClock.elapsedRealtime()
        val result = HashMap<Pair<Long, String>, List<Programme>>()
        // Groups the channel ids by playlist, keeping their order, so each playlist needs one
        // repository call.
        val byPlaylist = LinkedHashMap<Long, MutableList<String>>()
        for ((playlistId, epgChannelId) in wantedKeys) {
            byPlaylist.getOrPut(playlistId) { ArrayList() }.add(epgChannelId)
        }
        for ((playlistId, channelIds) in byPlaylist) {
            // Cancellation is rethrown so that refreshAround's cancel stops the fetch. Any other
            // failure gives those channels empty lanes.
            val byChannel = runCatching {
                programmeRepository.getProgramsForChannels(playlistId, channelIds, windowStart, windowEnd)
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                emptyMap()
            }
            for (epgChannelId in channelIds) {
                result[playlistId to epgChannelId] = byChannel[epgChannelId] ?: emptyList()
            }
        }
        // Drops programmes that end before the window starts or have no length. Duplicates by
        // start, end and title are removed, then the rest is sorted by start and then end.
        val lanes = wantedKeys.associateWith { key ->
            val programmes = (result[key] ?: emptyList())
                .filter { it.endTime > windowStart }
                .filter { it.endTime > it.startTime }
                .distinctBy { Triple(it.startTime, it.endTime, it.title) }
                .sortedWith(compareBy<Programme>({ it.startTime }, { it.endTime }))
            // Перекрывающиеся передачи: предыдущая обрезается по началу следующей.
            val lane = ArrayList<Programme>(programmes.size)
            // Example: A runs 10:00–11:00 and B runs 10:30–11:30, so A is cut to 10:00–10:30
            // before B is added. When two programmes share a start, the sort puts the earlier end
            // first, and that one is kept.
            for (programme in programmes) {
                val previous = lane.lastOrNull()
                if (previous != null) {
                    if (programme.startTime == previous.startTime) continue
                    if (programme.startTime < previous.endTime) {
                        val trimmed = previous.copy(endTime = programme.startTime)
                        if (programme.startTime > previous.startTime) {
                            lane[lane.lastIndex] = trimmed
                        } else {
                            lane.removeAt(lane.lastIndex)
                        }
                    }
                }
                lane.add(programme)
            }
            lane
        }
        // Loaded rows more than 150 rows from the visible index lose their lanes, unless the
        // caller asked for them in channels.
        val keepFrom = firstVisibleIndex - 150
        val keepTo = firstVisibleIndex + 150
        _uiState.update { state ->
            val updated = state.rows.mapIndexed { index, row ->
                val key = channelKey(row.channel)
                if (lanes.containsKey(key)) {
                    GuideRow(row.channel, lanes.getValue(key), true)
                } else if (row.loaded && (index < keepFrom || index > keepTo) && key !in extraKeys) {
                    GuideRow(row.channel, emptyList(), false)
                } else {
                    row
                }
            }
            // hiddenKeys is rebuilt from the rows marked loaded. The rebuild gives the same result
            // each time, so it stays correct if update runs the lambda again.
            val loaded = HashSet<Pair<Long, String>>()
            for (row in updated.filter { it.loaded }) {
                loaded.add(channelKey(row.channel))
            }
            hiddenKeys.clear()
            hiddenKeys.addAll(loaded)
            state.copy(rows = updated)
        }
        val count = result.values.sumOf { it.size }
        Log.w(
            "TvGuide",
            "lanes of ${wantedKeys.size} channels around row $firstVisibleIndex: $count programmes " +
                "in ${SystemClock.elapsedRealtime() - t0} ms",
        )
    }

    /** Records [channel] now, until the end of the programme on air (or three hours). */
    fun recordNow(channel: Channel, onResult: (Boolean) -> Unit) {
        // Takes the programmes from the channel's guide row. If the row has no lanes loaded, no
        // programme is on air.
        val programmes = _uiState.value.rows.firstOrNull {
            it.channel.id == channel.id && it.channel.playlistId == channel.playlistId
        }?.programs ?: emptyList()
        val now = System.currentTimeMillis() / 1000
        // With nothing on air, the end time is now and the title falls back to the channel name.
        val onAir = programmes.firstOrNull { it.isValidAt(now) }
        viewModelScope.launch {
            val id = runCatching {
                val resolved = recordingEnvironment.resolver.resolvePlayback(channel)
                // The key has the form playlistId:channelId. channelId holds recordingKey, which
                // findScheduledRecording matches against.
                val recording = Recording(key = "${resolved.playlistId}:${channel.id}", name = channel.name,
                    channelId = onAir?.let { recordingKey(channel, it) }, startEpochSec = now,
                    endEpochSec = onAir?.endTime ?: now, status = RecordingStatus.PREPARING, streamUrl = resolved.url,
                    logoUrl = channel.logoUrl, type = RecordingType.INSTANT, title = onAir?.title ?: channel.name)
                // Any exception, from resolving playback or from starting, turns into null and is
                // reported as false.
                RecordingStartTask(recordingEnvironment, recording).startRecording()
            }.getOrNull()
            onResult(id != null)
        }
    }

    fun scheduleRecording(channel: Channel, programme: Programme, onResult: (Boolean) -> Unit) {
        // The margins are read at once from a state that started eagerly. Before settings arrive
        // they are 1 and 5 minutes.
        val margins = visibleRange.value
        val before = margins.first
        val after = margins.second
        viewModelScope.launch { SaveRecordingEntry(onResult, this@TvGuideViewModel, channel, programme, before, after)() }
    }

    /** Stops a running recording through the recording service; any other is cancelled and deleted. */
    fun stopRecording(recording: Recording, onResult: (Boolean) -> Unit) {
        viewModelScope.launch { RecordingStopper(onResult, recording, this@TvGuideViewModel)() }
    }

    /** Снимает напоминание о передаче или ставит новое; true — напоминание поставлено. */
    fun scheduleIfAbsent(
        channel: Channel,
        programme: Programme,
    ): Boolean {
        // Acts as a toggle: an existing reminder under this key is removed, and otherwise a new
        // one is scheduled.
        val key = recordingKey(channel, programme)
        if (pendingRequests.value.containsKey(key)) {
            cacheStore.remove(key, "Guide")
            return false
        }
        viewModelScope.launch { ScheduleReminder(this@TvGuideViewModel, channel, programme)() }
        return true
    }

    fun openCatchup(
        channel: Channel,
        programme: Programme,
    ) {
        val catchupProgramme = CatchupProgramme(
            programme.title,
            programme.description,
            programme.startTime,
            programme.endTime,
            null,
            null,
        )
        // Passes the whole guide lineup in row order along with the chosen channel.
        val channels = _uiState.value.rows.map { it.channel }
        catchupScheduler.setCurrent(CatchupRequest(channel, catchupProgramme, channels))
    }

    fun scrollToChannel(channel: Channel) {
        val uiState = _uiState.value
        var idx = -1
        for (i in uiState.rows.indices) {
            val it = uiState.rows[i].channel
            if (it.id == channel.id &&
                it.playlistId == channel.playlistId) {
                idx = i
                break
            }
        }
        // A channel that is not found places the pager at row 0.
        val row = idx.coerceAtLeast(0)
        val seq = uiState.rows.map { it.channel }
        rowPager.setItems(row, seq)
    }

    fun findActiveRecording(
        channel: Channel,
        recordings: List<Recording>,
    ): Recording? {
        // The part of the key after the first ':' is the channel id, because keys are built as
        // playlistId:channelId. Returns the first active recording.
        return recordings.firstOrNull { it.key.substringAfter(':') == channel.id && it.isActive }
    }

    fun findScheduledRecording(
        channel: Channel,
        programme: Programme,
        recordings: List<Recording>,
    ): Recording? {
        val channelId = channel.id
        // Built the same way as recordingKey. A recording without a channelId falls back to
        // matching on the programme title.
        val key = channelId + "|" + programme.startTime
        return recordings.firstOrNull { recording ->
            (recording.status == RecordingStatus.SCHEDULED || recording.isActive) &&
                recording.key.substringAfter(':') == channelId &&
                (recording.channelId == key ||
                    (recording.channelId == null && recording.title == programme.title))
        }
    }

    fun recordingKey(
        channel: Channel,
        programme: Programme,
    ): String {
        return channel.id + "|" + programme.startTime
    }

    companion object {
        /** Передача ещё в архиве канала: началась не раньше catchupDays суток назад. */
        fun hasCatchup(channel: Channel, programme: Programme, now: Long): Boolean {
            val days = channel.catchupDays
            // Example: catchupDays 3 and now = 1,000,000 accept starts from 740,800 up to now.
            // Zero or negative days always gives false.
            return days > 0 && programme.startTime <= now && programme.startTime >= now - days * 86400L
        }

        /** Ключ лейна EPG: плейлист + epgChannelId, а при пустом epgChannelId — id канала. */
        fun channelKey(channel: Channel): Pair<Long, String> =
            channel.playlistId to (channel.epgChannelId?.takeUnless { it.isBlank() } ?: channel.id)
        /**
         * Combines playlist and channel id, so equal channel ids from different playlists stay
         * distinct. Used to remove duplicate favourites.
         */
        fun channelId(channel: Channel): String {
            return "${channel.playlistId}:${channel.id}"
        }
    }

    /** Каналы без избранных ([excluded]) и без категорий, закрытых родительским замком. */
    private fun filterAllowed(
        excluded: HashSet<String>,
        lockedCategories: Set<String>,
        channels: List<Channel>,
    ): ArrayList<Channel> {
        // The lock check is skipped entirely when no categories are locked.
        return ArrayList<Channel>().apply {
            for (channel in channels) {
            if (channelId(channel) in excluded) continue
            if (lockedCategories.isNotEmpty() &&
                ScopedKeyMatcher.containsCompositeKey(
                    lockedCategories,
                    channel.playlistId,
                    channel.categoryName,
                )
            ) continue
            add(channel)
            }
        }
    }
}
