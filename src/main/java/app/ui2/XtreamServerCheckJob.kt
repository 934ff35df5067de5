/*
 * Resolves an Xtream server from a username and password alone, through the view model's server
 * repository. On Success it saves an active one-click Xtream playlist at the returned URL,
 * refreshes the store for the new id and raises refreshingState. On Failed it only publishes the
 * failure message. Any other exception also becomes the error message, while cancellation is
 * rethrown. The loading flag is cleared on every exit path.
 */
package app.ui2

import app.data.model.Playlist
import app.data.model.PlaylistType
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.servers.Failed
import com.telvivik.player.data.servers.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class XtreamServerCheckJob(
    private val repository: PlaylistViewModel,
    private val username: kotlin.String,
    private val password: kotlin.String,
    private val playlistName: kotlin.String
) { suspend operator fun invoke(scope: CoroutineScope) {
    invokeSuspend()
}

    private suspend fun invokeSuspend() {
      val loading = repository.loadingState
      val error = repository.errorState
      try {
        // The credentials are sent untrimmed, but both are trimmed before being stored.
        when (val result = repository.serverRepository.resolveServer(username, password)) {
          is Success -> {
            // A failed cast throws ClassCastException, which the catch below reports as an error.
            val prefs = repository.preferences as PlaylistRepository
            val playlist = Playlist(
              name = playlistName.trim().let { val u = it; if (u.isBlank()) "4K IPTV" else u },
              type = PlaylistType.XTREAM,
              url = result.url,
              username = username.trim(),
              password = password.trim(),
              isActive = true,
              isOneClick = true,
            )
            val id = prefs.savePlaylist(playlist)
            repository.playlistStore.refresh(id)
            repository.refreshingState.value = true
          }
          is Failed -> error.value = result.message
        }
      } catch (e: CancellationException) {
        // This clause must precede the generic catch so that cancellation propagates instead of
        // being shown as an error.
        throw e
      } catch (e: Exception) {
        error.value = e.localizedMessage
      } finally {
        loading.value = false
      }
    }
}
