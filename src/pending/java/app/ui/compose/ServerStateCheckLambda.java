/*
 * Callback that starts a ServerStateContinuation coroutine for the view model when the observed
 * ServersState is not already checking. The Compose MutableState is read at invoke time, and both
 * kind values behave the same.
 */
package app.ui.compose;

import androidx.lifecycle.Q_2;

import com.telvivik.player.data.servers.ServersState;

import functions.Function0;

import runtime.MutableState;

import util.Unit;

import coroutines.CoroutineLauncher;

public final class ServerStateCheckLambda implements Function0 {
    public final int kind;
    public final ServerViewModel viewModel;
    public final MutableState serverState;

    public ServerStateCheckLambda(ServerViewModel vm, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = vm;
        this.serverState = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // While isChecking is true, further invocations do nothing. The state must hold a
                // ServersState, or the cast throws.
                if (!((ServersState) this.serverState.getValue()).isChecking()) {
                    // The scope comes from Q_2.i applied to the view model, and a new continuation
                    // is built on every launch with null as its second argument.
                    CoroutineLauncher.launch(
                        Q_2.i(this.viewModel),
                        null, 0,
                        new ServerStateContinuation(this.viewModel, null),
                        3
                    );
                }
                return Unit.INSTANCE;
            default:
                if (!((ServersState) this.serverState.getValue()).isChecking()) {
                    CoroutineLauncher.launch(
                        Q_2.i(this.viewModel),
                        null, 0,
                        new ServerStateContinuation(this.viewModel, null),
                        3
                    );
                }
                return Unit.INSTANCE;
        }
    }
}
