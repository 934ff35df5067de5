/*
 * Drives adding a playlist from a URL, Xtream credentials or a local file, and reports the outcome
 * through one state flow. Each load method sets LoadingState, checks or resolves the source
 * through an injected resolver, and on success saves it through addPlaylist before setting
 * SuccessState. Failures become ErrorState carrying a message and an optional userError.
 * addPlaylist persists the playlist, enables it, schedules its refresh and starts a host-cache
 * refresh in the background. The URL and Xtream loaders ignore calls while a load is running, and
 * dismissError returns an error to idle.
 */
package app.player.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Playlist
import app.data.model.PlaylistType
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.playlist.InvalidPlaylistResult
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.HostResolver
import com.telvivik.player.data.playlist.PlaylistParseException
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.ValidState
import com.telvivik.player.data.servers.Failed
import com.telvivik.player.data.servers.ServerResolver
import com.telvivik.player.data.servers.Success
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import app.data.model.ImportProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val settingsStore: PlaylistRepository,
    private val playlistScheduler: PlaylistSyncController,
    private val playlistRepository: HostResolver,
    private val playlistSyncer: PlaylistHostCache,
    private val serverRepository: ServerResolver,
    private val m3uFileReader: PlaylistFiles,
) : ViewModel() {
    /**
     * Single mutable source of UI state; it starts idle and each load call moves it to Loading,
     * then to Success or Error.
     */
    val uiState = MutableStateFlow<PlaylistUiState>(IdleState)
    /**
     * Read-only view of the same flow, so collectors see every write made to uiState.
     */
    val uiEvents = uiState.asStateFlow()

    /** The progress of the import that adding a playlist starts (the setup/loading route). */
    val importProgress: StateFlow<ImportProgress> get() = playlistScheduler.progress as StateFlow<ImportProgress>

    /**
     * Steps run in order because setEnabled and refresh both need the id that savePlaylist
     * returns.
     */
    private suspend fun addPlaylist(playlist: Playlist) {
        val id = settingsStore.savePlaylist(playlist)

        settingsStore.setEnabled(id, true)
        playlistScheduler.refresh(id)

        // The host-cache refresh runs in its own coroutine, so addPlaylist returns without waiting
        // for it. runCatching keeps a failure there from reaching the caller's SuccessState
        // update.
        viewModelScope.launch {
            runCatching { playlistSyncer.refresh(ttlSec = 300L) }
        }
    }

    fun dismissError() {
        // Only an error is cleared; Loading and Success are left as they are, so a late dismiss
        // cannot hide a load that is still running.
        if (uiState.value is ErrorState) uiState.value = IdleState
    }

    fun loadFromUrl(name: String, url: String) {
        // Drops the call while another load is in progress, so repeated taps do not start a
        // parallel load.
        if (uiState.value is LoadingState) return
        viewModelScope.launch {
            uiState.value = LoadingState
            // Only a ValidState result adds the playlist; an InvalidPlaylistResult passes its
            // message and userError straight to the UI.
            when (val result = playlistRepository.fetchHosts(url)) {
                is ValidState -> {
                    // A blank name falls back to a default label, so "  " becomes "My Playlist";
                    // the URL is trimmed before saving.
                    val playlist = Playlist(
                        name = name.ifBlank { "My Playlist" },
                        type = PlaylistType.M3U_URL,
                        url = url.trim(),
                    )
                    addPlaylist(playlist)
                    uiState.value = SuccessState
                }
                is InvalidPlaylistResult -> uiState.value = ErrorState(
                    result.message,
                    result.userError,
                )
            }
        }
    }

    fun loadXtreamAccount(name: String, url: String, username: String) {
        if (uiState.value is LoadingState) return
        viewModelScope.launch {
            uiState.value = LoadingState
            // On Success the stored URL is resolution.url from the resolver, not the URL that was
            // passed in.
            val resolution = serverRepository.resolveServer(url, username)
            when (resolution) {
                is Success -> {
                    // Saved with autoUpdate set to true, which the other load paths do not set.
                    val playlist = Playlist(
                        name = name.ifBlank { "4K IPTV" },
                        type = PlaylistType.XTREAM,
                        url = resolution.url,
                        username = url.trim(),
                        password = username.trim(),
                        autoUpdate = true,
                    )
                    addPlaylist(playlist)
                    uiState.value = SuccessState
                }
                is Failed -> uiState.value =
                    ErrorState(resolution.message, resolution.userError)
            }
        }
    }

    fun loadXtreamPlaylist(name: String, url: String, username: String, password: String) {
        if (uiState.value is LoadingState) return
        viewModelScope.launch {
            uiState.value = LoadingState
            when (val result = playlistRepository.fetchServersFor(url, username, password)) {
                is ValidState -> {
                    val playlist = Playlist(
                        name = name.ifBlank { "My IPTV" },
                        type = PlaylistType.XTREAM,
                        url = url.trim().normalizeServerUrl(),
                        username = username.trim(),
                        password = password.trim(),
                    )
                    addPlaylist(playlist)
                    uiState.value = SuccessState
                }
                is InvalidPlaylistResult -> uiState.value = ErrorState(
                    result.message,
                    result.userError,
                )
            }
        }
    }

    fun loadFromFile(
        uri: Uri,
        parseMessage: String,
        fallbackMessage: String,
    ) {
        viewModelScope.launch {
            uiState.value = LoadingState
            // Copies the content at uri into a playlist file; the returned name and fileUrl become
            // the saved playlist.
            runCatching { m3uFileReader.copyUriToPlaylistFile(uri) }
                .onSuccess { saved ->
                    val fileUrl = Playlist(
                        name = saved.name,
                        type = PlaylistType.M3U_FILE,
                        url = saved.fileUrl,
                    )
                    addPlaylist(fileUrl)
                    uiState.value = SuccessState
                }
                .onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // Cancellation is rethrown first so a cancelled scope stops instead of showing
                    // an error. Otherwise a PlaylistParseException maps to parseMessage, anything
                    // else maps to fallbackMessage, and userError is null.
                    uiState.value = ErrorState(
                        message = when (throwable) {
                            is PlaylistParseException -> parseMessage
                            else -> fallbackMessage
                        },
                        userError = null,
                    )
                }
        }
    }

    // Adds an http:// scheme when none is given and drops trailing slashes.
    private fun String.normalizeServerUrl(): String {
        if (isEmpty()) return this
        val withScheme = if (!startsWith("http://", ignoreCase = true) &&
            !startsWith("https://", ignoreCase = true)
        ) {
            "http://$this"
        } else {
            this
        }
        return withScheme.trimEnd('/')
    }
}
