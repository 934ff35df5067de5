/*
 * Holds the state of one series' detail screen for the "id" navigation argument. The series
 * channel is read once at start and drives the favourite mark, similar series and the
 * playback-session stream. Episodes load separately into seasons. Those seasons are combined with
 * recent category channels to fill missing thumbnails, and with sessions to build progress stats.
 * Derived flows are shared while collected and stop five seconds after the last collector leaves.
 */
package app.series

import alerts.reminder.SeriesSync
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvivik.player.data.repository.ChannelRepository as AccountRepository
import app.data.model.Channel
import app.data.model.ChannelGroup
import app.data.model.Download
import app.data.model.Episode
import app.data.model.MovieMetadata
import app.player2.StateHolder
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.download.DownloadSettings
import com.telvivik.player.data.metadata.MovieMetadataEnricher as MovieMetadataRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpisodeRepository as SeriesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SeriesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val config: AccountRepository,
    private val repo: SeriesRepository,
    val metadataRepo: MovieMetadataRepository,
    private val channelRepo: ContentRepository,
    private val categoriesRepo: StateHolder,
    private val downloadsRepo: DownloadManager,
    internal val seriesRepository: SeriesSync,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when "id" is absent, so the ViewModel cannot be
     * built without it.
     */
    internal val seriesId: String = checkNotNull(savedStateHandle.get<String>("id"))

    /**
     * Only the part before the first colon is parsed: "42:abc" gives 42, "x:1" gives 0, and an id
     * without a colon is parsed whole.
     */
    private val seriesIdNumeric: Long = seriesId.substringBefore(':').toLongOrNull() ?: 0L

    // Series from channels (for logo and name)
    private val _seriesChannel = MutableStateFlow<Channel?>(null)
    val seriesChannel: StateFlow<Channel?> = _seriesChannel.asStateFlow()

    /**
     * seriesChannel stays null until findChannel returns, and stays null if it finds nothing.
     */
    init {
        viewModelScope.launch {
            val channel = config.findChannel(seriesId)
            _seriesChannel.value = channel
        }
    }

    /** The series' favourite mark (the detail's watchlist button), false until the series is loaded. */
    val inWatchlist: StateFlow<Boolean> = _seriesChannel.map { it?.isFavorite == true }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /** Flips the series' favourite mark for the watching profile, then reads the series again. */
    fun toggleFavorite() {
        // Does nothing before the series is loaded; the new mark is the opposite of the one read
        // at call time.
        val channel = _seriesChannel.value ?: return
        viewModelScope.launch {
            config.setFavorite(seriesId, !channel.isFavorite)
            // Reading the channel again after the write makes inWatchlist and similar recompute
            // from the stored state.
            _seriesChannel.value = config.findChannel(seriesId)
        }
    }

    /** More like it: up to 12 other series of the series' category. */
    val similar: StateFlow<List<Channel>> = _seriesChannel.filterNotNull().map { ch ->
        val category = ch.categoryId ?: return@map emptyList()
        // A series without a category gives an empty list. Otherwise 13 channels are asked for, so
        // that 12 can remain after dropping the series itself. A failing load gives an empty list.
        runCatching { config.loadChannelsByCategory(ch.playlistId, category, 13) }.getOrDefault(emptyList())
            .filter { it.id != ch.id }.take(12)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    // Series details from metadata repository
    val seriesDetails: StateFlow<MovieMetadata?> =
        metadataRepo.queryEntitiesByIds(listOf(seriesId))
            .map { result -> result?.let { metadataRepo.enrichSeries(it) } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    // Episodes
    private val _seasons = MutableStateFlow<List<ChannelGroup>?>(null)
    val seasons: StateFlow<List<ChannelGroup>?> = _seasons.asStateFlow()

    private val _selectedSeasonIndex = MutableStateFlow(0)
    val selectedSeasonIndex: StateFlow<Int> = _selectedSeasonIndex.asStateFlow()

    /** Selects [season] from the season tabs: the selected index becomes its place among [seasons]. */
    fun selectSeason(season: ChannelGroup) {
        // indexOf gives -1 when the season is not in the current list, or no seasons are loaded.
        _selectedSeasonIndex.value = _seasons.value.orEmpty().indexOf(season)
    }

    // More Like Series
    val moreLikeSeries: StateFlow<Map<String, Float>> =
        channelRepo.observeAllChannels()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    // Combine thumbnails (recent category channels) with episodes per season
    val seasonsWithThumbnails: StateFlow<List<ChannelGroup>?> =
        combine(
            _seasons,
            channelRepo.observeCategoryRecentChannels(50),
        ) { seasons, images ->
            seasons?.map { season ->
                ChannelGroup(
                    seasonNum = season.seasonNum,
                    episodes = season.episodes.map { episode ->
                        if (episode.imageUrl == null) {
                            // Only episodes without an image are matched. The first recent channel
                            // whose name contains the episode title, ignoring case, lends its
                            // logo: "Pilot" matches "The Pilot". Without a match the episode is
                            // kept as it is.
                            images.toMap().keys
                                .find { ch -> ch.name.contains(episode.title, ignoreCase = true) }
                                ?.let { matched ->
                                    episode.copy(imageUrl = matched.logoUrl)
                                } ?: episode
                        } else {
                            episode
                        }
                    }
                )
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    // Download status per season+episode
    val downloadStatus: StateFlow<Map<String, Download>> =
        downloadsRepo.observeEpisodes(seriesId)
            .map { downloads ->
                downloads.associate { dl ->
                    "${dl.season}:${dl.episode}" to dl
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    // Progress tracking from series repository

    /** Playback sessions for this series. */
    private val _progressSessions = MutableStateFlow<List<PlaybackEntry>>(emptyList())
    val progressSessions: StateFlow<List<PlaybackEntry>> = _progressSessions.asStateFlow()

    /** Progress stats derived from sessions matched to episodes. */
    data class SeriesProgressStats(
        val watchedCount: Int,
        val totalEpisodes: Int,
        val resumeEpisode: Episode?,
        val resumePositionMs: Long,
        val nextEpisode: Episode?,
    ) {
        // A series with no episodes is never completed, so 0 of 0 is false.
        val isCompleted: Boolean get() = watchedCount == totalEpisodes && totalEpisodes > 0
        // For example, 3 watched of 12 gives 0.25, and no episodes gives 0.
        val progressPct: Float get() = if (totalEpisodes > 0) watchedCount.toFloat() / totalEpisodes else 0f
    }

    private val _progressStats = MutableStateFlow<SeriesProgressStats?>(null)
    val progressStats: StateFlow<SeriesProgressStats?> = _progressStats.asStateFlow()

    /**
     * For seriesId "42:abc" and channel id 7 the key is "42:series:7".
     */
    fun buildSeriesKey(channel: Channel) = "${seriesIdNumeric}:series:${channel.id}"

    init {
        // Load episodes from downloads
        viewModelScope.launch {
            // Captures the seasons before loading, so a failed load puts that value back instead
            // of clearing it.
            val existingSeasons = _seasons.value
            try {
                _seasons.value = loadEpisodes()
            } catch (_: Exception) {
                // Don't overwrite existing seasons if fetch fails
                _seasons.value = existingSeasons
            }
        }

        // Track playback sessions by series key
        viewModelScope.launch {
            // Sessions are collected inside the channel collector. A later channel value is
            // therefore handled only once the current session flow completes.
            _seriesChannel.filterNotNull()
                .collect { ch ->
                    val seriesKey = buildSeriesKey(ch)
                    seriesRepository.observeSessionsBySeriesKey(seriesKey)
                        .collect { sessions ->
                            _progressSessions.value = sessions
                        }
                }
        }

        // Build progress stats from sessions and seasons
        viewModelScope.launch {
            // Recomputed whenever sessions or seasons change.
            combine(_progressSessions, _seasons) { sessions, seasons ->
                buildProgressStats(sessions, seasons)
            }.collect { stats ->
                _progressStats.value = stats
            }
        }

    }

    /** Builds the season list from the panel's episodes of this series; without them (offline), from its downloaded episodes. */
    private suspend fun loadEpisodes(): List<ChannelGroup> {
        // A failing download lookup counts as no downloads, so the repository's episodes can still
        // be used.
        val downloads = runCatching {
            downloadsRepo.getEpisodes(seriesId)
        }.getOrDefault(emptyList())
        // Downloaded episodes stand in only when the repository returns none. Their id is the part
        // of the uid after ":ep:", or the whole uid when it has no ":ep:", so "s1:ep:99" gives
        // "99". A missing season or number becomes 0.
        val episodes = repo.loadEpisodes(seriesId, false).ifEmpty { downloads.map { dl ->
            Episode(
                id = dl.uid.substringAfter(":ep:", dl.uid),
                seriesUid = seriesId,
                season = dl.season ?: 0,
                number = dl.episode ?: 0,
                title = dl.title,
                durationSec = dl.durationSec,
                imageUrl = dl.imageUrl,
            )
        } }
        // Seasons come out in ascending season number, each with its episodes in ascending number.
        return episodes.groupBy { it.season }
            .toSortedMap()
            .map { (seasonNum, eps) ->
                ChannelGroup(
                    seasonNum = seasonNum,
                    episodes = eps.sortedBy { it.number }
                )
            }
    }

    /**
     * Build progress stats by matching sessions to episodes.
     */
    private fun buildProgressStats(
        sessions: List<PlaybackEntry>,
        seasons: List<ChannelGroup>?,
    ): SeriesProgressStats? {
        // Without sessions there are no stats, even when episodes are loaded.
        if (sessions.isEmpty()) return null
        // Episodes are flattened in season order, which the next-episode choice relies on for
        // position.
        val allEpisodes = seasons?.flatMap { it.episodes } ?: emptyList()
        val totalEps = allEpisodes.size

        // Each matched episode is counted once, however many sessions it has.
        val matchedWatched = sessions.mapNotNull { s ->
            allEpisodes.find {
                // A session without a season or episode number matches season 0 or episode 0.
                it.season == (s.seasonNum ?: 0) && it.number == (s.episodeNum ?: 0)
            }
        }
        // For example, two sessions on S1E1 and one on S1E2 give 2.
        val watchedCount = matchedWatched.distinct().size
        // The most recently updated session picks the resume episode; if several share the latest
        // time, the first of them wins.
        val lastSession = sessions.maxByOrNull { it.updatedAt }
        val resumeEpisode = lastSession?.let {
            allEpisodes.find {
                it.season == (lastSession.seasonNum ?: 0) && it.number == (lastSession.episodeNum ?: 0)
            }
        }

        val watchedMatches = sessions.any { s ->
            allEpisodes.any {
                it.season == (s.seasonNum ?: 0) && it.number == (s.episodeNum ?: 0)
            }
        }
        // The next episode is chosen by position in the flattened list. With 3 watched of 10 it is
        // the fourth episode; with all watched, getOrNull misses and the last is used. With no
        // session matching, it is the first episode.
        val nextEpisode = if (watchedMatches) {
            allEpisodes.getOrNull(watchedCount) ?: allEpisodes.lastOrNull()
        } else allEpisodes.firstOrNull()

        // A resume position is kept only when the latest session maps to a loaded episode.
        val resumePosMs = if (resumeEpisode != null) lastSession?.positionMs ?: 0L else 0L

        // This happens, for example, when sessions exist but no seasons are loaded yet: nothing
        // matches and there is no first episode.
        if (watchedCount == 0 && nextEpisode == null && resumePosMs == 0L) return null

        return SeriesProgressStats(
            watchedCount = watchedCount,
            totalEpisodes = totalEps,
            resumeEpisode = resumeEpisode,
            resumePositionMs = resumePosMs,
            nextEpisode = nextEpisode,
        )
    }

    /**
     * Answers from the episode's stream URL through DownloadSettings.isDirectDownloadable alone;
     * the download list is not consulted.
     */
    fun isDownloaded(episode: Episode): Boolean = DownloadSettings.isDirectDownloadable(episode.streamUrl)

    /**
     * Returns an image URL, taking the backdrop first, then the poster, then the channel logo.
     */
    fun getSeriesTitle(): String? =
        seriesDetails.value?.backdropUrl ?: seriesDetails.value?.posterUrl ?: _seriesChannel.value?.logoUrl

    /**
     * Returns the metadata title, falling back to the channel name.
     */
    fun getSeriesDescription(): String? =
        seriesDetails.value?.title ?: _seriesChannel.value?.name

    /**
     * Returns the first episode of the lowest season, or null before seasons load or when they are
     * empty.
     */
    fun getFirstEpisode(): Episode? = _seasons.value?.firstOrNull()?.episodes?.firstOrNull()

    fun requestDownload(episode: app.data.model.Episode, force: Boolean, onResult: (DownloadResult) -> Unit) {
        viewModelScope.launch {
            // Sends an empty name when no title is known, and the channel logo when there is no
            // poster. onResult runs inside viewModelScope, so it is not called if the scope is
            // cancelled first.
            onResult(downloadsRepo.requestEpisode(episode, getSeriesDescription().orEmpty(), seriesDetails.value?.posterUrl ?: _seriesChannel.value?.logoUrl, force))
        }
    }

}
