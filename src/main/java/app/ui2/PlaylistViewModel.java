/*
 * Hilt-injected view model that holds the four collaborators the playlist jobs receive and three
 * MutableStateFlows that outside code reads and writes directly. loadingState starts false and
 * serves as the busy guard for PlaylistLoadAction, errorState starts null and is cleared at each
 * new attempt, and refreshingState starts false.
 */
package app.ui2;

import com.telvivik.player.data.repository.PlaylistRepository;
import com.telvivik.player.data.playlist.HostResolver;
import com.telvivik.player.data.playlist.PlaylistSyncController;
import com.telvivik.player.data.servers.ServerResolver;
import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

@HiltViewModel
public final class PlaylistViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Fields are named apart from their types: playlistRepository holds the HostResolver argument,
     * and preferences holds the PlaylistRepository argument.
     */
    public final HostResolver playlistRepository;

    public final PlaylistRepository preferences;
    public final PlaylistSyncController playlistStore;
    public final ServerResolver serverRepository;
    public final kotlinx.coroutines.flow.MutableStateFlow loadingState;
    public final kotlinx.coroutines.flow.MutableStateFlow errorState;

    public final kotlinx.coroutines.flow.MutableStateFlow refreshingState;

    @Inject
    public PlaylistViewModel(HostResolver hostResolver, PlaylistRepository playlistRepository, PlaylistSyncController playlistSyncController, ServerResolver serverResolver) {
        this.playlistRepository = hostResolver;
        this.preferences = playlistRepository;
        this.playlistStore = playlistSyncController;
        this.serverRepository = serverResolver;
        Boolean bool = Boolean.FALSE;
        this.loadingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(bool);

        this.errorState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.refreshingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(bool);


    }

}
