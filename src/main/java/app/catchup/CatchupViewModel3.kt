/*
 * Catch-up playback view model: start builds the candidate URL list once, a collector on the
 * playback state walks that list on errors, and a polling loop mirrors the position every 500 ms.
 * urls and urlIndex are the state that these three and retry share, all running in viewModelScope.
 */
package app.catchup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.player2.PlaybackController
import app.player2.PlaybackError
import app.player2.PlaybackFactory
import app.player2.QueueState
import com.telvivik.player.data.catchup.CatchupRepository
import com.telvivik.player.data.catchup.CatchupRequest
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Catch-up player: plays the programme in [CurrentCatchupHolder] through its timeshift URLs,
 * trying the next candidate URL when one fails.
 */
@HiltViewModel
class CatchupViewModel3 @Inject constructor(
    playbackFactory: PlaybackFactory,
    private val catchupRepository: CatchupRepository,
    currentCatchupHolder: CurrentCatchupHolder,
    queueState: QueueState,
) : ViewModel() {

    @JvmField
    val playback: PlaybackController = PlaybackFactory.create(playbackFactory, null, null, false, 0)

    /**
     * Read once at construction; a later change in the holder does not reach this view model.
     */
    val session: CatchupRequest? = currentCatchupHolder.current.value

    /**
     * Eagerly starts collecting at once and keeps going until viewModelScope ends.
     */
    val error: StateFlow<PlaybackError?> = playback.playbackState.map { it.error }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val positionState = MutableStateFlow(0L)
    val position: StateFlow<Long> = positionState.asStateFlow()

    private var urls: List<String> = emptyList()
    private var urlIndex = 0

    init {
        val request = session
        if (request != null) viewModelScope.launch { start(request) }
        viewModelScope.launch {
            // A failed candidate gives way to the next one; the last failure stays on screen.
            playback.playbackState.collect { state ->
                if (state.error != null && urlIndex < urls.lastIndex) {
                    // For example, with three URLs, errors move the index from 0 to 1 to 2; at 2
                    // it equals lastIndex and stops. An empty list has lastIndex −1, so the index
                    // never advances.
                    urlIndex++
                    playback.loadUrl(urls[urlIndex])
                }
            }
        }
        viewModelScope.launch {
            while (isActive) {
                positionState.value = playback.getPosition()
                // Polls every 500 ms, so the position can lag the player by up to half a second.
                delay(500)
            }
        }
    }

    private suspend fun start(request: CatchupRequest) {
        val programme = request.programme
        // Any thrown error is treated as if there were no URLs.
        urls = try {
            catchupRepository.buildStreamUrls(request.channel, programme.startEpochSec, programme.stopEpochSec, programme.serverStart)
        } catch (_: Throwable) { emptyList() }
        if (urls.isEmpty()) {
            // No Xtream login for this channel's playlist: nothing to play.
            playback.stateFlow.value = playback.stateFlow.value.copy(error = PlaybackError("NO_LOGIN", "", false))
            return
        }
        // Restarts the walk at the first candidate.
        urlIndex = 0
        playback.loadUrl(urls[0])
    }

    fun retry() {
        // Reloads the candidate in use, not the first one; with no URLs nothing happens.
        val url = urls.getOrNull(urlIndex) ?: return
        playback.loadUrl(url)
    }

    fun restart() = retry()

    fun onPause() = playback.setPlaying(false)

    /**
     * Inverts the player's playWhenReady.
     */
    fun togglePlayback() = playback.setPlaying(!playback.player.playWhenReady)

    fun seekTo(positionMs: Long) = playback.seekTo(positionMs)

    fun seekBy(deltaMs: Long) = playback.seekTo(playback.getPosition() + deltaMs)

    override fun onCleared() {
        // Releases the player when the view model is cleared.
        playback.release()
    }
}
