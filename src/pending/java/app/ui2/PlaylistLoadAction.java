package app.ui2;

/**
 * Click handler that starts a playlist load; primary chooses the server-check path, otherwise the
 * import path with server and label.
 */
public final class PlaylistLoadAction implements j4.a_2 {
    public final PlaylistViewModel viewModel;

    public final boolean primary;
    public final boolean autoPlay;
    public final O.Y_2 titleState;
    public final O.Y_2 urlState;
    public final O.Y_2 serverState;
    public final O.Y_2 tokenState;
    public final O.Y_2 labelState;


    /**
     * The third state argument is stored as the token and the fourth as the server, so callers
     * must pass them in that order.
     */
    public PlaylistLoadAction(boolean primary, PlaylistViewModel playlistViewModel, boolean autoPlay,
            O.Y_2 mutableState, O.Y_2 mutableState2, O.Y_2 mutableState3, O.Y_2 mutableState4, O.Y_2 mutableState5) {
        this.primary = primary;
        this.viewModel = playlistViewModel;
        this.autoPlay = autoPlay;
        this.titleState = mutableState;
        this.urlState = mutableState2;
        this.tokenState = mutableState3;
        this.serverState = mutableState4;
        this.labelState = mutableState5;

    }

    @Override
    public final Object a() {
        PlaylistViewModel playlistViewModel = this.viewModel;
        O.P0_2 stateHolder = this.titleState;
        boolean primary = this.primary;
        y4.o0_2 stateFlow = playlistViewModel.errorState;
        y4.o0_2 stateFlow2 = playlistViewModel.loadingState;

        O.P0_2 stateHolder2 = this.tokenState;
        if (primary) {
            String title = (String) stateHolder.getValue();
            O.P0_2 stateHolder4 = this.urlState;
            String url = (String) stateHolder4.getValue();
            String token = (String) stateHolder2.getValue();
            // The loading flag acts as a guard, so a second click while a load is running starts
            // no second job.
            if (!((Boolean) stateFlow2.getValue()).booleanValue()) {
                // Loading is set and the previous error is cleared before launching, so the job
                // and the UI both start from a clean state.
                stateFlow2.n(null, Boolean.TRUE);
                stateFlow.k(null);
                v4.y_2.w(androidx.lifecycle.Q_2.i(playlistViewModel), null, 0, new XtreamServerCheckJob(playlistViewModel, url, token, title, null), 3);
            }
        } else {
            String title = (String) stateHolder.getValue();
            String server = (String) this.serverState.getValue();
            String url = (String) this.urlState.getValue();
            String token = (String) stateHolder2.getValue();
            String label = (String) this.labelState.getValue();
            if (!((Boolean) stateFlow2.getValue()).booleanValue()) {
                stateFlow2.n(null, Boolean.TRUE);
                stateFlow.k(null);
                v4.y_2.w(androidx.lifecycle.Q_2.i(playlistViewModel), null, 0, new ImportPlaylistJob(server, this.autoPlay, playlistViewModel, url, token, title, label, null), 3);
            }
        }

        return W3.B_2.a;
    }

}
