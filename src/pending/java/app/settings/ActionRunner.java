/*
 * Zero-argument actions bound to one playlist and one DashboardViewModel. Ids 0, 2 and 3 remove
 * the playlist. Id 1, and any id above 3, launch a PlaylistReloadTask for the playlist's id in the
 * view model's coroutine scope.
 */
package app.settings;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.scope.CoroutineLauncher;
import app.data.model.Playlist;
import app.func.Function0;
import app.util.Unit;

public final class ActionRunner implements Function0 {

    public final int $r8$classId;
    public final DashboardViewModel viewModel;
    /**
     * The playlist acted on. Only its id is passed to the reload task, while removal gets the
     * whole object.
     */
    public final Playlist item;

    public ActionRunner(DashboardViewModel viewModel, Playlist item, int i) {
        this.$r8$classId = i;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.viewModel.removePlaylist(this.item);
                return Unit.INSTANCE;
            case 1:
                // Launches in the view model's scope, so the reload is cancelled when that scope
                // is. invoke returns at once without waiting for the task.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, 0, new PlaylistReloadTask(this.viewModel, this.item.id, null), 3);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.removePlaylist(this.item);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.removePlaylist(this.item);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, 0, new PlaylistReloadTask(this.viewModel, this.item.id, null), 3);
                return Unit.INSTANCE;
        }
    }
}
