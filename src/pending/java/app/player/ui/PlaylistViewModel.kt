package app.player.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.data.repository.PlaylistRepository
import com.telvivik.player.data.playlist.InvalidPlaylistResult
import com.telvivik.player.data.playlist.M3uFileReader
import com.telvivik.player.data.playlist.PlaylistFetcher
import com.telvivik.player.data.playlist.PlaylistParseException
import com.telvivik.player.data.playlist.PlaylistScheduler
import com.telvivik.player.data.playlist.PlaylistSyncer
import com.telvivik.player.data.playlist.ValidState
import com.telvivik.player.data.servers.Failed
import com.telvivik.player.data.servers.ServerRepository
import com.telvivik.player.data.servers.Success
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlaylistViewModel @Inject constructor(
    private val settingsStore: PlaylistRepository,
    private val playlistScheduler: PlaylistScheduler,
    private val playlistRepository: PlaylistFetcher,
    private val playlistSyncer: PlaylistSyncer,
    private val serverRepository: ServerRepository,
    private val m3uFileReader: M3uFileReader,
) : ViewModel() {
    /**
     * Starts idle; every load moves it to loading, then to success or error.
     */
    private val uiState = MutableStateFlow<PlaylistUiState>(IdleState)
    val uiEvents = uiState.asStateFlow()

    /**
     * Saves the playlist, enables it by its new id, then schedules a refresh; the id from the save
     * is needed by both later steps.
     */
    private suspend fun addPlaylist(playlist: Playlist) {
        val id = settingsStore.savePlaylist(playlist)

        settingsStore.setEnabled(id, true)
        playlistScheduler.refreshPlaylist(id)

        // The sync runs in its own coroutine so callers can report success without waiting for it,
        // and any sync failure is swallowed.
        viewModelScope.launch {
            runCatching { playlistSyncer.sync(timeoutMs = 300L) }
        }
    }

    fun dismissError() {
        // Only an error is cleared; loading and success states are left as they are.
        if (uiState.value is ErrorState) uiState.value = IdleState
    }

    fun loadFromUrl(name: String, url: String) {
        // While a load is in flight, further requests are ignored so one playlist is not added
        // twice.
        if (uiState.value is LoadingState) return
        viewModelScope.launch {
            uiState.value = LoadingState
            // The URL is fetched and parsed before anything is saved, so a bad playlist is never
            // stored.
            when (val result = playlistRepository.fetchAndParse(url)) {
                is ValidState -> {
                    // A blank name falls back to a fixed default label.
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
            // The server address saved comes from the resolution, not from the typed input.
            val resolution = serverRepository.resolveServer(url, username)
            when (resolution) {
                is Success -> {
                    val playlist = Playlist(
                        name = name.ifBlank { "4K IPTV" },
                        type = PlaylistType.XTREAM,
                        url = resolution.serverUrl,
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
            // The credentials are checked against the server before the playlist is stored.
            when (val result = playlistRepository.fetchServersForCustomer(url, username, password)) {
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
        // This path has no loading guard, so repeated calls each start their own copy.
        viewModelScope.launch {
            uiState.value = LoadingState
            // The file is copied into app storage first, and the saved copy's name and URL are
            // stored.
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
                    // Parse failures get the caller's parse message, everything else the fallback;
                    // neither carries a user error.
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
