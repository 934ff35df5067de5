/*
 * Serves as a no-argument dialog action for a category: it runs one of three view-model operations
 * chosen by mode. Every branch then sets dialogState to null.
 */
package app.channels2;

public final class PlaylistAction implements j4.a_2 {
    public final int mode;
    public final ChannelsViewModel viewModel;
    public final CategoryUi category;
    public final O.Y_2 dialogState;

    public PlaylistAction(ChannelsViewModel channelsViewModel, CategoryUi categoryUi, O.Y_2 state, int i) {
        this.mode = i;
        this.viewModel = channelsViewModel;
        this.category = categoryUi;
        this.dialogState = state;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                ChannelsViewModel channelsViewModel = this.viewModel;
                CategoryUi categoryUi = this.category;
                String str = categoryUi.id;
                // Mode 0 passes a new CategoryActionTask to v4.y_2.w only when the category has an
                // id. A null id skips that call, but the dialog state is still cleared.
                if (str != null) {
                    v4.y_2.w(androidx.lifecycle.Q_2.i(channelsViewModel), null, 0, new CategoryActionTask(channelsViewModel, str, categoryUi, null), 3);
                }
                this.dialogState.setValue(null);
                return W3.B_2.a;
            case 1:
                ChannelsViewModel channelsViewModel2 = this.viewModel;
                // parseChannelKey may return null, and then nothing runs. Otherwise its d field,
                // taken as a long, and its e field, taken as a String, go into a
                // RecordingRequestTask, which is handed to runRenameAction with MOVED_TOP.
                W3.h_2 pair = ChannelsViewModel.parseChannelKey(this.category);
                if (pair != null) {
                    long longValue = ((Number) pair.d).longValue();
                    String str2 = (String) pair.e;
                    channelsViewModel2.runRenameAction(ChannelChangeType.MOVED_TOP, new RecordingRequestTask(channelsViewModel2, longValue, str2, null, 1));
                }
                this.dialogState.setValue(null);
                return W3.B_2.a;
            default:
                // Any mode besides 0 and 1 calls applyRename with a null second argument.
                this.viewModel.applyRename(this.category, null);
                this.dialogState.setValue(null);
                return W3.B_2.a;
        }
    }
}
