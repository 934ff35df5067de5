/*
 * Holds the server screen's state for Compose. The manager's server state is exposed directly,
 * while a nullable string and a nullable FlashbarMessage are kept in mutable flows and also
 * exposed as read-only views. Construction ends by launching initial work, and startCheck launches
 * a switch only when no message is set.
 */
package app.ui.compose;

import androidx.lifecycle.ViewModel;

import com.telvivik.player.data.servers.ServerManager;
import com.telvivik.player.data.servers.ServersState;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class ServerViewModel extends ViewModel {
    public final StateFlow<ServersState> stateFlow;
    public final StateFlow<String> state;
    public final StateFlow<FlashbarMessage> message;
    public final ServerManager repository;
    public final MutableStateFlow<String> mutableState;
    public final MutableStateFlow<FlashbarMessage> mutableMessage;

    @Inject
    public ServerViewModel(ServerManager repo) {
        this.repository = repo;

        this.stateFlow = repo.getState();
        String nullVal = null;
        // Starts as null; asStateFlow below gives readers a view that cannot emit, so all writes
        // go through mutableState.
        this.mutableState = StateFlowKt.MutableStateFlow(nullVal);
        this.state = FlowKt.asStateFlow(this.mutableState);

        this.mutableMessage = StateFlowKt.MutableStateFlow(null);
        this.message = FlowKt.asStateFlow(this.mutableMessage);

        // Called last, so every flow field is already assigned when the launched work uses the
        // view model.
        ServerViewModelJobsKt.launchInit(this);
    }

    public final void startCheck(String id) {
        // A non-null message blocks new checks, so repeated requests while a message is pending do
        // nothing.
        if (this.mutableMessage.getValue() == null) {
            ServerViewModelJobsKt.launchSwitch(this, id);
        }
    }
}
