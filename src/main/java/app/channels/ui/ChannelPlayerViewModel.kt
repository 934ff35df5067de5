/*
 * Plays one stored recording, found by the "id" argument, in an ExoPlayer that the view model
 * owns, and publishes playback as a StateFlow of RecordingPlaybackState. The init block loads the
 * recording and checks its file, and only then sets the media item and prepares the player. The
 * listener folds state, playing and error callbacks into copies of that state. The first READY
 * seeks to the saved resume position, seekBy and savePosition serve the screen, and onCleared
 * stores the last position before the player is released. The autoplay setting drives the player
 * for the view model's whole life.
 */
package app.channels.ui

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.data.source.FavouritesSource
import app.media.ts.CustomRenderersFactory
import app.media.ts.TsExtractorsFactory
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.settings.SettingsRepository
import androidx.media3.common.MediaItem
import java.io.File
import kotlinx.coroutines.flow.map
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@UnstableApi
@HiltViewModel
class ChannelPlayerViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    internal val repository: FavouritesSource,
    internal val settings: SettingsRepository
) : ViewModel() {

    /**
     * A missing or non-numeric "id" argument becomes -1, which is then passed to getRecording
     * unchanged.
     */
    internal val contentId: Long = savedStateHandle.get<String>("id")?.toLongOrNull() ?: -1L

    /**
     * Follows whether the last reported state was BUFFERING. Only handleBuffering writes it, and
     * Volatile makes each write visible to readers on other threads.
     */
    @Volatile
    var isBuffering = false

    /**
     * Latch that is set on the first READY and never cleared, so the resume seek in handleReady is
     * attempted at most once per view model.
     */
    @Volatile
    var isReady = false

    /**
     * The player is built once per view model and released in onCleared, so it outlives
     * configuration changes.
     */
    val player: ExoPlayer = ExoPlayer.Builder(context)
        .setRenderersFactory(
            @OptIn(UnstableApi::class)
            CustomRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .forceDisableMediaCodecAsynchronousQueueing()
                .setMediaCodecSelector(DecoderPrioritySelector(this))
        )
        .setMediaSourceFactory(
            DefaultMediaSourceFactory(context, TsExtractorsFactory())
        )
        .build()

    internal val _uiState = MutableStateFlow(RecordingPlaybackState(null, false, true, 0L, 0L, null, false))
    val uiState: StateFlow<RecordingPlaybackState> = _uiState.asStateFlow()

    private val listener = object : Player.Listener {

        // handleReady runs before the state update, so the position restore starts from the first
        // READY.
        override fun onPlaybackStateChanged(state: Int) {
            handleBuffering(state)
            handleReady(state)

            // player.duration is C.TIME_UNSET, a negative value, until the media's length is
            // known, so it is clamped to 0 here.
            _uiState.update {
                it.copy(
                    isBuffering = state == Player.STATE_BUFFERING,
                    durationMs = player.duration.coerceAtLeast(0L)
                )
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _uiState.update { it.copy(isPlaying = isPlaying) }
        }

        override fun onPlayerError(error: PlaybackException) {
            // error.message can be null, and then the stored error is null as well.
            _uiState.update { it.copy(error = error.message) }
        }
    }


    init {
        // The listener is added before any media item is set, so the first BUFFERING and READY
        // changes reach it.
        player.addListener(listener)

        // load the recording
        viewModelScope.launch {
            val recording = (repository as ConfigRepository).getRecording(contentId)
            val file = recording?.filePath?.let { File(it) }
            // A recording with no path, a path that does not exist, or a zero-byte file counts as
            // missing. For example, a 0-byte file gives missing = true, so the screen gets
            // fileMissing with no buffering spinner, and the player is never prepared.
            val missing = file == null || !file.exists() || file.length() == 0L
            _uiState.update { it.copy(recording = recording, isBuffering = !missing, fileMissing = missing) }
            // file is non-null here because missing is false, and MediaItem.fromUri is given the
            // file: URI that toURI builds.
            if (!missing) { player.setMediaItem(MediaItem.fromUri(file!!.toURI().toString())); player.prepare() }
        }

        // Each autoPlay value sets both playWhenReady and pauseAtEndOfMediaItems, so turning it
        // off also stops pausing at item boundaries.
        viewModelScope.launch {
            // collect runs until viewModelScope is cancelled, so every later change of the
            // autoplay setting reaches the player too.
            settings.settings.map { it.autoplayNextEpisode }.collect { enabled ->
                player.pauseAtEndOfMediaItems = enabled
                player.playWhenReady = enabled
            }
        }
    }

    private fun handleBuffering(state: Int) {
        // The two checks write only when the flag differs from the state. For example, BUFFERING
        // followed by READY sets the flag true and then false.
        if (state == Player.STATE_BUFFERING && !isBuffering) {
            isBuffering = true
        }

        if (state != Player.STATE_BUFFERING && isBuffering) {
            isBuffering = false
        }
    }

    /**
     * The isReady latch makes the saved position restore happen only once; later READY states,
     * such as after a seek, do not seek again.
     */
    private fun handleReady(state: Int) {
        if (state == Player.STATE_READY && !isReady) {
            isReady = true

            // launch async restore (non-blocking)
            viewModelScope.launch {
                // If the recording has not loaded yet when READY arrives, the restore is skipped
                // and is not retried.
                val recording = _uiState.value.recording ?: return@launch

                // A resumeMs of 0 means playback starts at the beginning, so no seek is made.
                if (recording.resumeMs > 0L) {
                    player.seekTo(recording.resumeMs)
                }
            }
        }
    }

    /**
     * Example: at 60000 ms with offset 30000 and duration 80000, the target 90000 is clamped to
     * 80000. At 5000 ms with offset -10000, the target becomes 0.
     */
    fun seekBy(offsetMs: Long) {
        // keep the target inside the known duration
        val newPos = (player.currentPosition + offsetMs)
            .coerceIn(
                0L,
                player.duration.coerceAtLeast(0L)
            )

        player.seekTo(newPos)
        // positionMs is set straight away rather than waiting for a player callback.
        _uiState.update { it.copy(positionMs = newPos) }
    }

    /**
     * This does nothing until the recording has loaded; the write runs on viewModelScope.
     */
    fun savePosition(position: Long) {
        val uiState = _uiState.value
        val recording = uiState.recording ?: return

        // The copy keeps every field of the recording as it was in uiState when this was called,
        // and replaces only resumeMs.
        viewModelScope.launch {
            (repository as ConfigRepository).updateRecording(recording.copy(resumeMs = position))
        }
    }

    @OptIn(UnstableApi::class)
    override fun onCleared() {
        // currentPosition is read before release, and a negative value is stored as 0.
        val position = player.currentPosition.coerceAtLeast(0L)
        // viewModelScope is already cancelled here, so the write gets a scope of its own.
        val recording = _uiState.value.recording
        if (recording != null) CoroutineScope(Dispatchers.IO).launch { (repository as ConfigRepository).updateRecording(recording.copy(resumeMs = position)) }

        player.removeListener(listener)
        player.release()
    }

    companion object {
        private val RETRYABLE_ERROR_CODES = setOf(
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
        )
    }
}
