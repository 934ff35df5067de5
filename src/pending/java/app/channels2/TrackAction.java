/*
 * Serves as a no-argument dialog action for one channel: it runs one of three view-model
 * operations chosen by mode. Every branch then sets dialogState to null.
 */
package app.channels2;

import app.data.model.Channel;
import app.playback.ChannelTask;

public final class TrackAction implements j4.a_2 {
    public final int mode;
    public final ChannelsViewModel viewModel;
    public final Channel channel;
    public final O.Y_2 dialogState;

    public TrackAction(ChannelsViewModel channelsViewModel, Channel channel, O.Y_2 state, int i) {
        this.mode = i;
        this.viewModel = channelsViewModel;
        this.channel = channel;
        this.dialogState = state;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                ChannelsViewModel channelsViewModel = this.viewModel;
                // Mode 0 passes a new StreamRefreshCoroutine for this channel to v4.y_2.w,
                // together with androidx.lifecycle.Q_2.i of the view model.
                v4.y_2.w(androidx.lifecycle.Q_2.i(channelsViewModel), null, 0, new StreamRefreshCoroutine(channelsViewModel, this.channel, null), 3);
                this.dialogState.setValue(null);
                return W3.B_2.a;
            case 1:
                ChannelsViewModel channelsViewModel2 = this.viewModel;
                ChannelChangeType changeType = ChannelChangeType.MOVED_TOP;
                Channel channel = this.channel;
                // Mode 1 nests an UpdateChannelTask for the same channel inside a ChannelTask and
                // hands it to runRenameAction with MOVED_TOP.
                channelsViewModel2.runRenameAction(changeType, new ChannelTask(channelsViewModel2, channel, new UpdateChannelTask(channelsViewModel2, channel, null), null));
                this.dialogState.setValue(null);
                return W3.B_2.a;
            default:
                // Any mode besides 0 and 1 calls renameChannel with a null second argument.
                this.viewModel.renameChannel(this.channel, null);
                this.dialogState.setValue(null);
                return W3.B_2.a;
        }
    }
}
