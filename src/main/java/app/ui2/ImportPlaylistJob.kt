/*
 * Validates a user-entered playlist source, then saves it and starts a refresh, reporting progress
 * and errors through the view model's state holders. invoke only delegates to invokeSuspend. That
 * method normalizes the URL, asks the repository's resolver to check either an Xtream login or a
 * plain host fetch, and stops with a message when the result is an InvalidPlaylistResult.
 * Otherwise it builds a Playlist, saves it, refreshes the store for the returned id and raises
 * refreshingState. The loading flag is cleared on every exit path.
 */
package app.ui2

import app.data.model.Playlist
import app.data.model.PlaylistType
import com.telvivik.player.data.playlist.InvalidPlaylistResult
import com.telvivik.player.data.repository.PlaylistRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class ImportPlaylistJob(
    private val url: kotlin.String,
    private val isXtream: kotlin.Boolean,
    private val repository: PlaylistViewModel,
    private val user: kotlin.String,
    private val password: kotlin.String,
    private val playlistName: kotlin.String,
    private val epgUrl: kotlin.String
) { suspend operator fun invoke(scope: CoroutineScope) {
    invokeSuspend()
}

    private suspend fun invokeSuspend() {
      val error = repository.errorState
      val loading = repository.loadingState
      try {
        // Normalize host: prepend http:// if no scheme given
        val normalizedUrl = url.trim().let { raw ->
          if (raw.startsWith("http://", ignoreCase = true) || raw.startsWith("https://", ignoreCase = true)) raw else "http://$raw"
        }
        // Validate the source before saving so errors can be surfaced
        val resolver = repository.playlistRepository
        // The username is trimmed but the password is passed exactly as typed, both here and when
        // it is stored below.
        val validity = if (isXtream) {
          resolver.fetchServersFor(normalizedUrl, user.trim(), password)
        } else {
          resolver.fetchHosts(normalizedUrl)
        }
        if (validity is InvalidPlaylistResult) {
          error.value = validity.message
          // Returning here skips the save, but the finally block still clears the loading flag.
          return
        }

        // A failed cast throws ClassCastException, which the generic catch below turns into an
        // error message.
        val prefs = repository.preferences as PlaylistRepository
        // An empty or whitespace-only name falls back to "IPTV".
        val name = if (playlistName.trim().isBlank()) "IPTV" else playlistName.trim()
        // For M3U sources the credentials are stored as null, and an EPG URL that is empty after
        // trimming is stored as null.
        val playlist = Playlist(
          name = name,
          type = when {
            isXtream -> PlaylistType.XTREAM
            else     -> PlaylistType.M3U_URL
          },
          url      = normalizedUrl,
          username = if (isXtream) user.trim() else null,
          password = if (isXtream) password else null,
          epgUrl   = epgUrl.trim().takeIf { it.isNotEmpty() },
          isActive = true,
        )
        // The id returned by the save is what the store refreshes, so saving must come first.
        val id = prefs.savePlaylist(playlist)
        repository.playlistStore.refresh(id)
        repository.refreshingState.value = true
      } catch (e: CancellationException) {
        // CancellationException is itself an Exception, so it must be caught first and rethrown;
        // otherwise a cancelled job would be reported as an error.
        throw e
      } catch (e: Exception) {
        // localizedMessage can be null, which leaves errorState set to null.
        error.value = e.localizedMessage
      } finally {
        loading.value = false
      }
    }
}
