/*
 * Click callback that reads the id of the captured ServerRow's server and passes it to
 * ServerViewModel.startCheck; both kind values do the same thing.
 */
package app.ui.compose;

import com.telvivik.player.data.servers.ServerRow;

import functions.Function0;

import util.Unit;

public final class ServerSelectLambda implements Function0 {
    public final int kind;
    public final ServerViewModel viewModel;
    public final ServerRow server;

    public ServerSelectLambda(ServerViewModel vm, ServerRow server, int kind) {
        this.kind = kind;
        this.viewModel = vm;
        this.server = server;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The id is read at click time, not at construction.
                String id = this.server.getServer().id;
                // startCheck drops the request while the view model holds a message, so repeated
                // clicks during that time start nothing.
                this.viewModel.startCheck(id);
                return Unit.INSTANCE;
            }
            default: {
                String id = this.server.getServer().id;
                this.viewModel.startCheck(id);
                return Unit.INSTANCE;
            }
        }
    }
}
