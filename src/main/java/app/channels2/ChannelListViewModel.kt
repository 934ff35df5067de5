/*
 * Drives a live-channel browser and player from a shared queue and several repositories.
 * queueState supplies the channel list and current index. selectedChannel derives the current item
 * from them, and the init collectors load that item's stream into controller and store it as the
 * recent channel. categoryChannels reloads through loadChannels whenever programs or the selected
 * id change. The EPG helpers build xmltv or short-EPG URLs for XTREAM playlists and query
 * epgRepository, turning any failure into an empty result or null. controller is created at
 * construction and released only in onCleared.
 */
package app.channels2

import android.content.Context
import android.os.StatFs
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.servers.ServerManager
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import alerts.reminder.ProgramReminder
import dagger.hilt.android.lifecycle.HiltViewModel
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import com.telvivik.player.data.repository.EpgRefreshRepository as HistoryRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.repository.ConfigRepository as RecordingRepository
import app.homescreen.HomeScreenRepository
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.data.model.RecordingStatus as ChannelStatus
import app.data.model.PlaylistType
import app.data.model.RecordingRef as Recording
import app.player2.PlaybackFactory
import app.player2.QueueState
import app.player2.ReminderStore
import alerts.reminder.ReminderSettings as ReminderPreferences
import schedule.ProgramTimeline
import schedule.ProgramsWindow
import app.recording.RecordingEnvironment

/**
 * Exposes state as StateFlows. Eagerly shared flows hold a value from construction, while
 * WhileSubscribed(5000) flows keep their initial value until something collects them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ChannelListViewModel @Inject constructor(
    playbackFactory: PlaybackFactory,
    val queueState: QueueState,
    val epgRepository: HistoryRepository,
    val cache: ReminderStore,
    reminderPreferences: ReminderPreferences,
    recordingRepository: RecordingRepository,
    val reminders: RecordingEnvironment,
    val liveRepository: AccountRepository,
    val contentRepository: PlaylistRepository,
    val settings: UiSettingsStore,
    val layoutPrefs: HomeScreenRepository,
    val account: AccountCache,
    val servers: ServerManager,
    settingsRepository: SettingsRepository,
    val parentalControl: ParentalLockRepository,
    val context: Context,
) : ViewModel() {

    /**
     * Pairs recPadStartMin with recPadEndMin and starts as (1, 5) until settings emit.
     */
    val visibleRange = settingsRepository.settings
        .map { it.recPadStartMin to it.recPadEndMin }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Pair(1, 5))

    /**
     * Created once per view model; onCleared releases it.
     */
    val controller = PlaybackFactory.create(playbackFactory, null, null, false, 0)
    val controllerState = controller.playbackState

    /**
     * Passed as groupId to the repository calls in loadChannels. Changing it also makes
     * categoryChannels reload.
     */
    val _selectedCategoryId = MutableStateFlow<Long?>(null)
    val selectedCategoryId = _selectedCategoryId.asStateFlow()

    val channels = queueState.itemsState
    /**
     * Keeps each non-null category name once, in the order it first appears in the queue.
     */
    val categories = queueState.itemsState.map { list -> list.mapNotNull { it.categoryName }.distinct() }
    /**
     * The init collector keeps this flow subscribed for the view model's lifetime, so
     * programs.value in loadChannels follows the repository rather than staying at the empty
     * default.
     */
    val programs = contentRepository.observeSettings().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000),
        emptyList()
    )
    val filteredChannels = queueState.itemsState
        .map { it }
        .stateIn(viewModelScope,
            SharingStarted.WhileSubscribed(5000), emptyList()
        )

    /**
     * The combined pair is ignored and each emission only triggers a reload with lastCategoryId as
     * read at that moment. Setting lastCategoryId alone emits nothing. mapLatest cancels a load
     * still running when a newer emission arrives.
     */
    val categoryChannels = combine(programs, _selectedCategoryId) { list, groupId -> list to groupId }
        .mapLatest { loadChannels(lastCategoryId) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val programReminders = cache.reminders
    val reminderLeadMinutes = reminderPreferences.reminderLeadMinutes
        .stateIn(viewModelScope, SharingStarted.Eagerly, 5)
    val recordings = recordingRepository.observeRecordings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val favoriteIds = liveRepository.allFavoriteStreamIds()
        .map { it.toSet() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet())

    /**
     * Null when the combined index is outside the item list.
     */
    val selectedChannel = queueState.queueCombined.map { it.items.getOrNull(it.index) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, queueState.currentItem)

    /** Keys ("playlistId:id") of the live channels that keep an archive (catch-up days > 0). */
    val catchupChannels = channels.map { list -> list.filter { it.catchupDays > 0 }.map { "${it.playlistId}:${it.id}" }.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /** The ended programmes of the catch-up channels within their archive days; empty on failure. */
    suspend fun archivedProgrammes(): List<ChannelInfo> {
        // Epoch seconds, matching the from/to bounds and the programme end times compared below.
        val now = System.currentTimeMillis() / 1000
        // One repository call per playlist. The try is per playlist, so a failing playlist
        // contributes nothing while the others still return their programmes.
        return channels.value.filter { it.catchupDays > 0 }.groupBy { it.playlistId }.flatMap { (playlistId, chs) ->
            val ids = chs.map { ch -> ch.epgChannelId?.takeUnless { it.isBlank() } ?: ch.id }
            // Uses the longest archive in the group, so channels with 3 and 7 days both get from =
            // now − 7 × 86,400 = now − 604,800.
            val from = now - chs.maxOf { it.catchupDays } * 86_400L
            // The repository passes its arguments on as (playlist, ids, from, to).
            try { epgRepository.getProgramsForChannels(playlistId, ids, from, now).values.flatten() } catch (_: Throwable) { emptyList() }
        }.filter { it.endTime <= now }
    }

    /**
     * The categoryId argument picks the query: null means the whole playlist or kind,
     * "__favorites__" means favourites, and any other value is a category. A non-null selected id
     * narrows the first two to that group. Favourites are a single snapshot, the first emission
     * taken with first(). Any exception yields an empty list.
     */
    suspend fun loadChannels(categoryId: String?): List<Channel> {
        if (programs.value.isEmpty()) return emptyList()
        val groupId = _selectedCategoryId.value
        return try {
            if (categoryId == null && groupId != null) liveRepository.channelsInPlaylist(groupId, "LIVE", 2000)
            else if (categoryId == null) liveRepository.channelsByKind("LIVE", 2000)
            else if (categoryId == "__favorites__" && groupId != null)
                liveRepository.favoriteChannels("LIVE", 2000, groupId).first()
            else if (categoryId == "__favorites__") liveRepository.allFavoriteChannels(2000, "LIVE").first()
            else liveRepository.loadCategory("LIVE", categoryId, 2000)
        } catch (_: Throwable) { emptyList() }
    }

    // Falls back to the provider's short EPG when nothing is stored for the channel.
    suspend fun loadEpgForChannel(channel: Channel?): List<ChannelInfo> {
        // The EPG id falls back to the channel id when epgChannelId is null or blank. The same
        // rule is used in archivedProgrammes.
        if (channel == null) return emptyList()
        val epgId = channel.epgChannelId?.takeUnless { it.isBlank() } ?: channel.id
        val stored = try { epgRepository.getProgramsByChannel(channel.playlistId, (System.currentTimeMillis() / 1000), epgId) }
            catch (_: Throwable) { emptyList() }
        if (stored.isNotEmpty()) return stored
        // buildShortEpgUrl returns null for non-XTREAM or unknown playlists, so those channels end
        // with an empty list.
        val (url, playlistId) = buildShortEpgUrl(channel) ?: return emptyList()
        return try { epgRepository.fetchShortEpg(url, epgId, playlistId) } catch (_: Throwable) { emptyList() }
    }

    /**
     * Wraps around: with 10 channels, index 0 becomes (−1).mod(10) = 9. The new index is written
     * before replaceIfChanged receives the old one.
     */
    fun selectPrevious() {
        val chs = queueState.itemsFlow.value
        if (chs.isEmpty()) return
        val flow = queueState.indexFlow
        val old = flow.value
        flow.value = (old - 1).mod(chs.size)
        queueState.replaceIfChanged(old, chs)
    }

    /**
     * With 10 channels, index 9 becomes 10.mod(10) = 0.
     */
    fun selectNext() {
        val chs = queueState.itemsFlow.value
        if (chs.isEmpty()) return
        val flow = queueState.indexFlow
        val old = flow.value
        flow.value = (old + 1).mod(chs.size)
        queueState.replaceIfChanged(old, chs)
    }

    /**
     * Read by categoryChannels and reset to null by init whenever programs is empty.
     */
    var lastCategoryId: String? = null
    /**
     * Written both by the selection collector in init and by refreshChannel.
     */
    var currentChannel: Channel? = null

    /**
     * Prefers the selected channel's playlist when its id is positive and found. Otherwise it
     * takes the first value of observePlaylists(), and a null there returns null.
     */
    suspend fun buildEpgUrl(): Pair<Long, String>? {
        val pl = selectedChannel.value?.playlistId?.takeIf { it > 0 }
            ?.let { contentRepository.findPlaylist(it) }
            ?: contentRepository.observePlaylists().first()
            ?: return null
        val url = when (pl.type) {
            PlaylistType.XTREAM -> {
                // Trailing slashes are trimmed so the path joins with one slash. URLEncoder turns,
                // for example, a space into '+'.
                val baseUrl = pl.url.trimEnd('/')
                val user = URLEncoder.encode(pl.username.orEmpty(), "UTF-8")
                val pass = URLEncoder.encode(pl.password.orEmpty(), "UTF-8")
                "$baseUrl/xmltv.php?username=$user&password=$pass"
            }
            else -> pl.epgUrl ?: ""
        }
        // Ordered (id, url), unlike buildShortEpgUrl, which returns (url, id). reloadEpg
        // destructures this order.
        return pl.id to url
    }

    fun findMatchingProgram(ch: Channel?, programs: List<Recording>): Recording? {
        if (ch == null) return null
        val chPlaylistId = ch.id ?: return null
        // Returns the first active recording on this channel id, ignoring which programme it is.
        return programs.firstOrNull { it.channelId() == chPlaylistId && it.isActive() }
    }

    fun findScheduledProgram(ch: Channel?, cp: ChannelInfo, programs: List<Recording>): Recording? {
        if (ch == null) return null
        val chPlaylistId = ch.id ?: return null
        // For channel 42 and startTime 3600 the key is "42|3600", the same format buildCacheKey
        // gives when a channel is present.
        val recKey = "$chPlaylistId|${cp.startTime}"
        // A recording without a programKey matches by title instead, but only while it is
        // scheduled or active.
        return programs.firstOrNull {
            (it.status == ChannelStatus.SCHEDULED || it.isActive()) &&
            it.channelId().equals(chPlaylistId) &&
            (it.programKey == recKey || it.programKey == null && it.title == cp.title)
        }
    }

    fun fetchProgramsAsync(ch: Channel?, list: List<ChannelInfo>, callback: (ProgramTimeline?) -> Unit) {
        // A null channel gets its callback synchronously. Otherwise the window is built on the
        // calling thread and only the callback runs in viewModelScope.
        if (ch == null) { callback(null); return }
        val now = System.currentTimeMillis() / 1000
        val range = visibleRange.value
        // Only the second element, recPadEndMin, sets the window size; it defaults to 5
        // until settings arrive.
        val (_, n) = range
        val programs = ProgramsWindow.build(ch.id, list, now, n)
        viewModelScope.launch {
                callback(programs)
            }
    }

    suspend fun buildShortEpgUrl(ch: Channel): Pair<String, Long>? {
        val pl = contentRepository.findPlaylist(ch.playlistId) ?: return null
        if (pl.type != PlaylistType.XTREAM) return null
        val baseUrl = pl.url.trimEnd('/')
        val user = URLEncoder.encode(pl.username.orEmpty(), "UTF-8"); val pass = URLEncoder.encode(pl.password.orEmpty(), "UTF-8")
        // Returned as (url, playlistId) for loadEpgForChannel to destructure.
        return "$baseUrl/player_api.php?username=$user&password=$pass&action=get_short_epg&stream_id=${ch.id}&limit=24" to pl.id
    }

    // Without a channel the reminder is looked up and stored by its program key.
    fun updateReminder(ch: Channel?, cp: ChannelInfo, n: Int) {
        if (ch == null) {
            // With no channel the key comes from the programme: channelId "abc" and startTime 3600
            // give "abc|3600".
            val key = buildCacheKey(ch, cp)
            // Holding the cache lock makes the lookup and add one step for other code that also
            // locks the cache.
            synchronized(cache) {
                val existing = cache.findReminder(key)
                val reminder = if (existing != null) {
                    existing.copy(leadMinutes = n)
                } else ReminderStore.parseReminder(n, key) ?: return
                cache.add(reminder)
            }
            return
        }
        // With a channel, a new reminder is added without the lookup or the lock.
        cache.add(ProgramReminder.create(ch, cp, n))
    }

    fun buildCacheKey(ch: Channel?, p: ChannelInfo): String =
        "${ch?.id ?: p.channelId}|${p.startTime}"

    suspend fun reloadEpg() {
        // Without a playlist the flags stay untouched.
        val (plId, url) = buildEpgUrl() ?: return
        _isRefreshing.value = true
        try { epgRepository.refreshEpg(plId, url) } catch (_: Throwable) { }
        // Counts every attempt, whether the refresh succeeded or failed, before the refreshing
        // flag drops.
        _retryCount.value = _retryCount.value + 1
        _isRefreshing.value = false
    }

    fun getStorageSpace(): Pair<Long, Long> = try {
        // Falls back to internal storage when external storage is unavailable. Any failure reports
        // 0 available of 0 total.
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        StatFs(dir.path).let { it.availableBytes to it.totalBytes }
    } catch (_: Throwable) { 0L to 0L }

    fun refreshChannel(ch: Channel?) {
        if (ch == null) return
        // Runs in the same scope as the selection collector, so whichever write comes last sets
        // currentChannel.
        viewModelScope.launch {
                currentChannel = ch
            }
    }

    val _isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow = _isRefreshing.asStateFlow()

    val _retryCount = MutableStateFlow(0L)
    val retryCountFlow = _retryCount.asStateFlow()

    init {
        // The chosen channel plays: each change of the queue's current item loads its stream and
        // becomes the recent channel of the launcher's preview row.
        viewModelScope.launch { selectedChannel.collect { currentChannel = it; if (it != null) { controller.loadUrl(it.streamUrl); layoutPrefs.saveRecentLiveUid("${it.playlistId}:${it.id}") } } }
        // Besides resetting lastCategoryId when no playlists remain, this collector keeps programs
        // subscribed.
        viewModelScope.launch { programs.collect { if (it.isEmpty()) lastCategoryId = null } }
    }

    /**
     * Frees the player created at construction.
     */
    override fun onCleared() { controller.release() }
}
