package app.ui.compose;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.ViewModel;

import com.telvivik.player.data.servers.ServerManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import coroutines.CoroutineLauncher;

import flow.FlowBuilders;
import flow.MutableStateFlow2;
import flow.PlaybackStateReader;
import flow.StateFlow;

@HiltViewModel
public final class ServerViewModel extends ViewModel {
    public final StateFlow stateFlow;
    public final PlaybackStateReader state;
    public final PlaybackStateReader message;
    public final ServerManager repository;
    public final MutableStateFlow2 mutableState;
    public final MutableStateFlow2 mutableMessage;

    public ServerViewModel(ServerManager repo) {
        this.repository = repo;

        this.stateFlow = repo.getState();
        Object nullVal = null;
        // Both flows start at null. startCheck tests the message flow for null.
        this.mutableState = FlowBuilders.createStateFlow(nullVal);
        this.state = new PlaybackStateReader(this.mutableState);

        this.mutableMessage = FlowBuilders.createStateFlow(nullVal);
        this.message = new PlaybackStateReader(this.mutableMessage);

        // An initial coroutine starts in the view model scope as soon as the model is built.
        CoroutineLauncher.launch(
            Q_2.i(this), null, 0,
            new InitContinuation(this, null), 3);
    }

    public final void startCheck(String id) {
        // A check launches only while no message is set; while one is set, calls are ignored.
        if (this.mutableMessage.getValue() == null) {
            CoroutineLauncher.launch(Q_2.i(this), null, 0,
                new StartCheckContinuation(this, id, null), 3);
        }
    }
}
