/*
 * A Hilt view model for the VOD player. It resolves the route uid to an episode or a film and
 * plays a downloaded, decrypted copy when one exists, or the stream otherwise. It resumes at saved
 * progress and, when playback ends, saves completion and decides what plays next. The screen reads
 * read-only StateFlows backed by mutable ones, some internal so package code can set them.
 * Settings feed autoplay, the watched threshold and resize mode. playEpisode is the single entry
 * for switching items. Progress writes go through a scope that outlives the view model.
 */
package app.player.ui3

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.telvivik.player.data.repository.ChannelRepository
import app.data.model.Episode
import app.data.model.AspectRatio as ResizeMode
import app.player2.Countdown
import app.player2.Ended
import app.player2.FinishedCounts
import app.player2.NextUp
import app.player2.PlayNext
import app.player2.AskStillWatching
import app.player2.PlaybackController
import app.player2.PlaybackFactory
import app.player2.PlaybackState
import app.player2.PlaybackUiState
import app.player2.ShowNextUp
import app.player2.StateHolder
import app.player2.StillWatching
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.download.DecryptingDataSourceFactory
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.metadata.ChannelSubstitutor
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpisodeRepository
import com.telvivik.player.data.servers.ServerManager
import com.telvivik.player.data.servers.ServerSwitcher
import com.telvivik.player.data.settings.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VodPlayerViewModel @Inject constructor(
    playbackFactory: PlaybackFactory,
    savedStateHandle: SavedStateHandle,
    private val accountRepository: ChannelRepository,
    internal val episodeRepository: ContentRepository,
    private val libraryRepository: EpisodeRepository,
    private val downloadRepository: DownloadManager,
    private val networkClient: NetworkStateMonitor,
    private val stateHolder: StateHolder,
    internal val settingsRepository: SettingsRepository,
    private val accountCache: AccountCache,
    private val serverSelector: ServerSwitcher,
    internal val serverRepository: ServerManager,
    private val channelSubstitutor: ChannelSubstitutor,
    internal val profileStateHolder: ProfileStateHolder,
) : ViewModel() {
    // Position in the series shown when the playlist has no further episode
    private var currentPosition = 0

    // Episode that can be played after the current one, resolved when playback ends
    private val nextEpisodeState = MutableStateFlow<Episode?>(null)

    /** The entry after the current one that can play now, as [resolveNextEpisode] found it. */
    val nextEpisodeFlow: StateFlow<Episode?> = nextEpisodeState.asStateFlow()

    /**
     * Backed by nextEpisodeState, so every assignment reaches nextEpisodeFlow collectors at once.
     */
    private var nextEpisode: Episode?
        get() = nextEpisodeState.value
        set(value) { nextEpisodeState.value = value }

    /**
     * Set by dismissCountdown; stops automatic decisions until the next playEpisode.
     */
    internal var nextUpDismissed = false
    /**
     * Number of consecutive automatic advances; reset by any manual pick.
     */
    private var autoPlayStreak = 0
    /**
     * Holds the running next-up countdown, so a new countdown, a manual pick or a dismissal can
     * cancel it.
     */
    private var countdownJob: Job? = null
    private var lastProgressSaveMs = 0L

    // Stream currently played online; null while a downloaded copy is playing
    private var streamUrl: String? = null

    /**
     * Only the latest relative seek is kept; each new one cancels the previous job.
     */
    private var seekJob: Job? = null

    // Target of pending relative seeks; -1 when no seek is pending
    @Volatile
    internal var pendingSeekPositionMs = -1L

    /**
     * The fraction of the duration that counts as watched. It is replaced from settings, for
     * example 90 percent becomes 0.9. It is volatile because a collector writes it while other
     * code reads it.
     */
    @Volatile
    internal var completionThreshold = 0.95f

    /**
     * Starts at FIT until the settings collector in init emits the stored aspect ratio.
     */
    internal val _resizeMode = MutableStateFlow(ResizeMode.FIT)
    val resizeMode: StateFlow<ResizeMode> = _resizeMode.asStateFlow()

    /**
     * Construction fails if the navigation arguments carry no "uid"; playEpisode later replaces
     * it.
     */
    internal var uid: String = checkNotNull(savedStateHandle.get<String>("uid"))

    /**
     * Created with no initial media. errorMode is set inside apply, before the controller is
     * exposed or observed.
     */
    val controller: PlaybackController = PlaybackFactory.create(playbackFactory, null, null, false, 0).apply {
        errorMode = 2
    }
    /**
     * Taken directly from the controller, so the screen and this view model's collectors see the
     * same states.
     */
    val playbackState: StateFlow<PlaybackUiState> = controller.playbackState

    private val _episode = MutableStateFlow<Episode?>(null)
    val episode: StateFlow<Episode?> = _episode.asStateFlow()

    private val _title = MutableStateFlow<String?>(null)
    val title: StateFlow<String?> = _title.asStateFlow()

    private val _subtitle = MutableStateFlow<String?>(null)
    val subtitle: StateFlow<String?> = _subtitle.asStateFlow()

    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _posterUrl = MutableStateFlow<String?>(null)
    val posterUrl: StateFlow<String?> = _posterUrl.asStateFlow()

    /**
     * The latest requested seek target. seekBy publishes it before the player catches up, so a
     * seek bar can show it at once.
     */
    internal val _seekPositionMs = MutableStateFlow(0L)
    val seekPositionMs: StateFlow<Long> = _seekPositionMs.asStateFlow()

    private val _durationMs = MutableStateFlow(0L)
    val durationMs: StateFlow<Long> = _durationMs.asStateFlow()

    /**
     * The next-up overlay state: a NextUp with or without seconds left, StillWatching,
     * FinishedCounts, or null for none.
     */
    internal val _nextUp = MutableStateFlow<PlaybackState?>(null)
    val nextUp: StateFlow<PlaybackState?> = _nextUp.asStateFlow()

    private val _playingOffline = MutableStateFlow(false)
    val playingOffline: StateFlow<Boolean> = _playingOffline.asStateFlow()

    private val _sleepTimerEndMs = MutableStateFlow<Long?>(null)
    val sleepTimerEndMs: StateFlow<Long?> = _sleepTimerEndMs.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /**
     * The current series' episodes, empty for a film. currentIndex is the playing episode's place
     * in the list, and -1 when the item is not part of it.
     */
    private var playlist: List<Episode> = emptyList()
    private var currentIndex = -1

    private val _playlist = MutableStateFlow<List<Episode>>(emptyList())
    val playlistItems: StateFlow<List<Episode>> = _playlist.asStateFlow()

    /** Saved watch progress (0..1) of the playlist's episodes, by episode id; unread ones are left out. */
    val episodeProgress: StateFlow<Map<String, Float>> = _playlist.map { list ->
        list.mapNotNull { episode ->
            runCatching { episodeRepository.getProgress(episode.episodeKey()) }.getOrNull()
                ?.takeIf { it.durationMs > 0 }?.let { episode.id to (it.positionMs.toFloat() / it.durationMs).coerceIn(0f, 1f) }
        }.toMap()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Only the initial load sets this, after a successful resume seek. Nothing here clears it when
     * another episode plays.
     */
    private val resumedState = MutableStateFlow(false)

    /** True once playback has resumed at a saved position. */
    val isResumed: StateFlow<Boolean> = resumedState.asStateFlow()

    /** The id of the episode playing now, or null. */
    val currentEpisodeId: String? get() = _episode.value?.id

    private val _seriesTitle = MutableStateFlow<String?>(null)
    val seriesTitle: StateFlow<String?> = _seriesTitle.asStateFlow()

    /**
     * Follows the autoplay setting and is read each time playback ends.
     */
    @Volatile
    internal var autoPlayNext = true

    // Outlives the ViewModel so that progress writes finish after onCleared()
    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A one-shot signal; completing it a second time has no effect.
     */
    internal val readySignal = CompletableDeferred<Long?>()

    /**
     * Each launch runs in viewModelScope and stops when the view model is cleared. The launches
     * run independently, so the playlist and index may still be empty when playback starts.
     */
    init {
        viewModelScope.launch {
            playbackState.collect { state ->
                if (state.isEnded) onPlaybackEnded()
            }
        }

        // Start the requested item, preferring a downloaded copy.
        viewModelScope.launch {
            // A null result leaves episode null and nothing plays.
            val requested = findPlayable(accountRepository, libraryRepository, uid)
            _episode.value = requested
            // Read after the item resolves. For example, a saved 120,000 of 3,000,000 ms resumes
            // at 120,000.
            val resumeAt = resumePositionFor(uid)
            // Seek only once playback has actually started and a resume point exists; the call
            // returns false when there is no download and the stream URL is blank.
            if (requested != null && playDownloadOrStream(uid, requested.streamUrl) && resumeAt > 0L) {
                controller.player.seekTo(resumeAt)
                resumedState.value = true
            }
        }

        viewModelScope.launch {
            // Films skip this block, so currentIndex stays -1 and end-of-playback handling stops
            // after saving progress.
            if (uid.contains(":ep:")) {
                val episodes = libraryRepository.loadEpisodes(uid.substringBefore(":ep:"), false)
                playlist = episodes
                _playlist.value = episodes
                // indexOfFirst gives -1 when the uid is not in the list, making currentPosition 0
                // and disabling next-episode lookup.
                currentIndex = episodes.indexOfFirst { it.episodeKey() == uid }
                // currentPosition counts from 1, so index 4 gives position 5 for the finished
                // counts.
                currentPosition = currentIndex + 1
            }
        }

        viewModelScope.launch {
            settingsRepository.settings.map { it.autoplayNextEpisode }.collect { autoPlayNext = it }
        }

        viewModelScope.launch {
            // Turns the percent setting into a fraction: 95 becomes 0.95.
            settingsRepository.settings.map { it.watchedThresholdPct / 100f }.collect { completionThreshold = it }
        }

        viewModelScope.launch {
            settingsRepository.settings.map { it.aspectRatio }.collect { _resizeMode.value = it }
        }

        viewModelScope.launch {
            // Duration is re-read on every state change because it is unknown until the media is
            // prepared.
            playbackState.collect { _durationMs.value = controller.getDuration() }
        }

    }

    /**
     * Runs for every emitted state whose isEnded is true.
     */
    private suspend fun onPlaybackEnded() {
        val endedUid = uid
        // The uid is captured first because playEpisode may replace it before the write runs; the
        // write happens even when the item has no playlist.
        val endedMs = controller.getDuration()
        // Saves the position as equal to the duration, so the item reads as fully watched. For
        // example, a 2,700,000 ms item saves 2,700,000 of 2,700,000. The write goes through
        // backgroundScope, so it survives clearing.
        backgroundScope.launch { episodeRepository.saveProgress(endedMs, endedMs, null, endedUid) }
        // Only items whose uid contains ":ep:" and that were found in the playlist can advance to
        // a next episode.
        if (!uid.contains(":ep:") || currentIndex < 0) return
        resolveNextEpisode()
        val next = nextEpisode
        if (next == null) {
            // No playable next entry. The counts are the playlist size and the 1-based position,
            // for example 10 episodes ending at position 10 give FinishedCounts(10, 10).
            _nextUp.value = FinishedCounts(playlist.size, currentPosition)
            return
        }
        // If a prompt is already on screen when playback ends again, the next episode starts at
        // once instead of restarting the countdown.
        val prompting = _nextUp.value is NextUp
        // After three automatic advances in a row, ask whether the user is still watching
        val decision = if (autoPlayNext && !nextUpDismissed) {
            when {
                // Checked before the countdown, so a fourth automatic advance in a row waits for
                // the user's answer.
                autoPlayStreak >= 3 -> AskStillWatching
                prompting -> PlayNext
                else -> Countdown()
            }
        } else {
            // With autoplay off or the prompt dismissed, the prompt is static, with no countdown
            // and no automatic play.
            ShowNextUp
        }
        when (decision) {
            PlayNext -> playEpisode(next, true)
            is Countdown -> {
                // Cancels any earlier countdown, so only one job drives the prompt.
                countdownJob?.cancel()
                countdownJob = viewModelScope.launch {
                    // Ten one-second ticks update the prompt, then the next episode plays as an
                    // automatic advance, which raises the streak by one.
                    for (secondsLeft in 10 downTo 1) {
                        _nextUp.value = NextUp(next, secondsLeft)
                        delay(1_000L)
                    }
                    playEpisode(next, true)
                }
            }
            // The prompt carries the current streak. Answering through playNextNow plays as a
            // manual pick, which resets the streak to 0.
            AskStillWatching -> _nextUp.value = StillWatching(next, autoPlayStreak)
            ShowNextUp -> _nextUp.value = NextUp(next, null)
            Ended -> _nextUp.value = FinishedCounts(playlist.size, currentPosition)
        }
    }

    /**
     * "a:ep:42" gives 42; a uid with no colon is parsed whole; a non-numeric tail gives 0.
     */
    private fun episodeIdFromUid(): Long =
        uid.substringAfterLast(':', uid).toLongOrNull() ?: 0L

    // Resume only past the first minute and before the last 5% of the episode.
    private suspend fun resumePositionFor(id: String): Long {
        // For example, with a 3,000,000 ms duration the upper bound is 2,850,000. A position of
        // 30,000 or 2,900,000 gives 0, while 600,000 resumes there. A missing row or a zero
        // duration also gives 0.
        val progress = episodeRepository.getProgress(id)
            ?.takeIf { it.durationMs > 0L }
            ?.takeIf { it.positionMs in 60_000L until (it.durationMs * 0.95f).toLong() }
        return progress?.positionMs ?: 0L
    }

    /**
     * Returns true when playback was started. A download wins even when a stream URL exists.
     */
    private suspend fun playDownloadOrStream(id: String, url: String): Boolean {
        // A failing lookup falls back to streaming instead of aborting playback.
        val download = runCatching { downloadRepository.getPlayableSource(id) }.getOrNull()
        if (download != null) {
            _playingOffline.value = true
            streamUrl = null
            // The downloaded file is read through a decrypting source built from its key and iv,
            // so the player sees the decrypted media.
            val dataSourceFactory = DecryptingDataSourceFactory(download.file, download.key, download.iv)
            val uri = Uri.fromFile(download.file)
            // Controller state is reset before the local source is set on the player directly.
            controller.beginSession(uri.toString())
            val source = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            val player: ExoPlayer = controller.player
            player.setMediaSource(source)
            player.prepare()
            player.playWhenReady = true
            return true
        }
        _playingOffline.value = false
        // With no download and a blank URL, nothing starts and the caller skips the resume seek.
        if (url.isBlank()) return false
        streamUrl = url
        // Streaming goes through the controller, unlike the download branch, which sets the media
        // source on the player itself.
        controller.loadUrl(url)
        return true
    }

    /**
     * Stops the countdown and blocks automatic decisions until playEpisode clears the flag again.
     */
    fun dismissCountdown() {
        val episode = (_nextUp.value as? NextUp)?.episode
        countdownJob?.cancel()
        countdownJob = null
        nextUpDismissed = true
        // After dismissal an ended item keeps a static prompt with no countdown; otherwise the
        // prompt is cleared.
        _nextUp.value = if (playbackState.value.isEnded && episode != null) NextUp(episode, null) else null
    }

    /**
     * The countdown calls this with autoAdvanced true; user picks come through playNextNow or
     * direct calls with false. The steps that change uid and load media run in a launched
     * coroutine, so uid still holds the old item when this returns.
     */
    fun playEpisode(episode: Episode, autoAdvanced: Boolean) {
        countdownJob?.cancel()
        countdownJob = null
        // A manual pick resets the streak; only automatic advances count towards the
        // still-watching prompt.
        autoPlayStreak = if (autoAdvanced) autoPlayStreak + 1 else 0
        nextUpDismissed = false
        _nextUp.value = null
        seekJob?.cancel()
        // Dropping the pending target keeps a seek started on the previous episode from being used
        // as the base on the new one.
        pendingSeekPositionMs = -1L
        viewModelScope.launch {
            uid = episode.episodeKey()
            _episode.value = episode
            // indexOf uses equals. An episode not in the playlist gives -1 and position 0, which
            // stops next-episode handling when this one ends.
            currentIndex = playlist.indexOf(episode)
            currentPosition = currentIndex + 1
            playDownloadOrStream(episode.episodeKey(), episode.streamUrl)
        }
    }

    fun playNextNow() {
        // Only NextUp and StillWatching carry an episode. Any other state returns without changing
        // playback.
        val episode = when (val state = _nextUp.value) {
            is NextUp -> state.episode
            is StillWatching -> state.episode
            else -> return
        }
        // Played as a manual pick, which resets the streak to 0.
        playEpisode(episode, false)
    }

    // Next playlist entry, kept only if it can be streamed now or has a downloaded copy.
    suspend fun resolveNextEpisode() {
        val index = currentIndex
        // For example, currentIndex 9 in a 10-episode list finds no candidate and clears
        // nextEpisode.
        val candidate = if (index >= 0) playlist.getOrNull(index + 1) else null
        if (candidate == null) {
            nextEpisode = null
            return
        }
        // A streamable candidate is used only while connected; otherwise it needs a downloaded
        // copy.
        if (!candidate.streamUrl.isBlank() && networkClient.isOnline()) {
            nextEpisode = candidate
            return
        }
        val download = runCatching { downloadRepository.getPlayableSource(candidate.episodeKey()) }.getOrNull()
        // A failing download lookup counts as no download, leaving no next episode.
        nextEpisode = if (download != null) candidate else null
    }

    fun seekBy(deltaMs: Long) {
        // Repeated seeks build on the pending target rather than the player position: 30,000
        // pending plus 10,000 gives 40,000, even before the first seek lands.
        val base = if (pendingSeekPositionMs >= 0L) pendingSeekPositionMs else controller.getPosition()
        val duration = controller.getDuration()
        // For example, position 5,000 with a delta of -10,000 gives 0. With a 60,000 ms duration,
        // 55,000 plus 10,000 gives 60,000.
        var target = (base + deltaMs).coerceAtLeast(0L)
        // A duration of zero or less is treated as unknown, so the target is only clamped at zero.
        if (duration > 0L) {
            target = target.coerceAtMost(duration)
        }
        // Published at once, so the UI shows the target before the player reaches it.
        pendingSeekPositionMs = target
        _seekPositionMs.value = target
        seekJob?.cancel()
        seekJob = viewModelScope.launch {
            controller.player.seekTo(target)
            // Cleared only when the seek call finishes; a cancelled job leaves the value for the
            // next seekBy or playEpisode to replace.
            pendingSeekPositionMs = -1L
        }
    }

    /**
     * Saves progress for whatever uid is playing at that moment, which may be a later episode than
     * the route's.
     */
    override fun onCleared() {
        val id = uid
        // Position and duration are read before release, while the player still holds them.
        val position = controller.getPosition()
        val duration = controller.getDuration()
        controller.release()
        // Uses the same one-minute floor as resumePositionFor, so shorter viewing saves nothing.
        if (duration > 0L && position >= 60_000L) {
            backgroundScope.launch {
                episodeRepository.saveProgress(position, duration, null, id)
            }
        }
    }
}
