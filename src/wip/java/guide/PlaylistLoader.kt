package guide

import androidx.lifecycle.ViewModel
import com.telvivik.player.data.repository.PlaylistRepository

/** The view model the DI keys as "guide.PlaylistLoader": it holds the playlist repository. */
class PlaylistLoader(private val playlistRepository: PlaylistRepository) : ViewModel()
