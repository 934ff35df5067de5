/*
 * Handles back in the editor. While the observed state holds a RepairSchedule, it calls
 * resetPlaylist on the view model, which clears the selection and the channel results; when the
 * state is null, it runs the fallback action.
 */
package app.playlist.editor;

import runtime.MutableState;

import com.telvivik.player.data.playlist.edit.RepairSchedule;

import functions.Function0;

import util.Unit;

/** Back action: resets the editor while a schedule is selected, otherwise runs the fallback. */
public final class NullCheckAction implements Function0 {
    /**
     * Stored but has no effect on behaviour, since all three branches run the same check.
     */
    public final int mode;
    public final PlaylistEditViewModel viewModel;
    public final Function0 fallback;
    public final MutableState stateValue;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // A non-null value that is not a RepairSchedule fails the cast with
                // ClassCastException.
                if (((RepairSchedule) stateValue.getValue()) != null) {
                    viewModel.resetPlaylist();
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (((RepairSchedule) stateValue.getValue()) != null) {
                    viewModel.resetPlaylist();
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (((RepairSchedule) stateValue.getValue()) != null) {
                    viewModel.resetPlaylist();
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
        }
    }

    public NullCheckAction(PlaylistEditViewModel playlistEditViewModel, Function0 function0, MutableState mutableState, int i) {
        this.mode = i;
        this.viewModel = playlistEditViewModel;
        this.fallback = function0;
        this.stateValue = mutableState;
    }
}
