package sync

import androidx.lifecycle.ViewModel
import com.telvivik.player.data.playlist.PlaylistSyncController
import com.telvivik.player.data.repository.PlaylistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The view model the DI binds under "sync.PlaylistSyncViewModel"; no screen reads a member of it. */
@HiltViewModel
class PlaylistSyncViewModel @Inject constructor(
    private val syncController: PlaylistSyncController,
    private val playlistRepository: PlaylistRepository,
) : ViewModel()
