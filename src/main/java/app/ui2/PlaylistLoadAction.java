/*
 * Zero-argument action that reads the current text from several Compose states and starts a
 * playlist job in the PlaylistViewModel's scope. When primary is true it launches an
 * XtreamServerCheckJob with title, url and token; otherwise it also reads server and label and
 * launches an ImportPlaylistJob that also receives autoPlay. Both paths use the view model's
 * loadingState as a guard: a job starts only while loading is false, and the action sets loading
 * to true and clears errorState before launching.
 */
package app.ui2;

public final class PlaylistLoadAction implements kotlin.jvm.functions.Function0 {
    public final PlaylistViewModel viewModel;

    public final boolean primary;
    public final boolean autoPlay;
    public final androidx.compose.runtime.MutableState titleState;
    public final androidx.compose.runtime.MutableState urlState;
    public final androidx.compose.runtime.MutableState serverState;
    public final androidx.compose.runtime.MutableState tokenState;
    public final androidx.compose.runtime.MutableState labelState;


    /**
     * States are stored by position: the third state argument becomes tokenState and the fourth
     * becomes serverState, so callers must pass the token state before the server state.
     */
    public PlaylistLoadAction(boolean primary, PlaylistViewModel playlistViewModel, boolean autoPlay,
            androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5) {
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
    public final Object invoke() {
        PlaylistViewModel playlistViewModel = this.viewModel;
        androidx.compose.runtime.State stateHolder = this.titleState;
        boolean primary = this.primary;
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = playlistViewModel.errorState;
        kotlinx.coroutines.flow.MutableStateFlow stateFlow2 = playlistViewModel.loadingState;

        androidx.compose.runtime.State stateHolder2 = this.tokenState;
        // The values are read here, before the launch, so the job works on a snapshot and later
        // edits to these states do not reach it.
        if (primary) {
            String title = (String) stateHolder.getValue();
            androidx.compose.runtime.State stateHolder4 = this.urlState;
            String url = (String) stateHolder4.getValue();
            String token = (String) stateHolder2.getValue();
            // If loadingState is already true the call does nothing, so a second call while a job
            // is pending starts no duplicate job; setting loading to true before launching makes
            // the next call see the busy value.
            if (!((Boolean) stateFlow2.getValue()).booleanValue()) {
                stateFlow2.setValue(Boolean.TRUE);
                // errorState is set to null so any earlier error value is gone before the new job
                // starts.
                stateFlow.setValue(null);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(playlistViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new XtreamServerCheckJob(playlistViewModel, url, token, title).invoke(scope, c));
            }
        } else {
            String title = (String) stateHolder.getValue();
            String server = (String) this.serverState.getValue();
            String url = (String) this.urlState.getValue();
            String token = (String) stateHolder2.getValue();
            String label = (String) this.labelState.getValue();
            if (!((Boolean) stateFlow2.getValue()).booleanValue()) {
                stateFlow2.setValue(Boolean.TRUE);
                stateFlow.setValue(null);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(playlistViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new ImportPlaylistJob(server, this.autoPlay, playlistViewModel, url, token, title, label).invoke(scope, c));
            }
        }

        return kotlin.Unit.INSTANCE;
    }

}
