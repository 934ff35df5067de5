/*
 * Runs one of three guide actions for a selected channel as a no-argument j4.a_2, then clears the
 * loading state. With a non-null ChannelRepository, it passes a RecordingStopper to v4.y_2.w on
 * androidx.lifecycle.Q_2.i of the view model. Otherwise, fromSearch chooses between
 * scheduleRecording, which reports through a StatusMessageSetter, and startCatchup.
 */
package app.ui2;

import android.content.Context;

import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.data.model.ChannelRepository;
import app.guide.RecordingStopper;
import app.guide.TvGuideViewModel;
import app.settings.ValueSetterAction;

public final /* synthetic */ class SelectionResetAction implements j4.a_2 {
    public final /* synthetic */ ChannelRepository item;
    public final /* synthetic */ TvGuideViewModel repository;
    public final /* synthetic */ boolean fromSearch;
    public final /* synthetic */ Channel channel;
    public final /* synthetic */ ChannelInfo sortOrder;
    public final /* synthetic */ O.Y_2 resultState;
    public final /* synthetic */ Context context;
    public final /* synthetic */ O.Y_2 loadingState;

    public /* synthetic */ SelectionResetAction(ChannelRepository item, TvGuideViewModel repository, boolean fromSearch, Channel channel, ChannelInfo sortOrder, O.Y_2 resultState, Context context, O.Y_2 loadingState) {
        this.item = item;
        this.repository = repository;
        this.fromSearch = fromSearch;
        this.channel = channel;
        this.sortOrder = sortOrder;
        this.resultState = resultState;
        this.context = context;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        O.Y_2 resultState;
        // Built before the branch and shared by the stopper and startCatchup paths.
        // scheduleRecording gets a StatusMessageSetter over the same resultState and the context
        // instead.
        ValueSetterAction ready = new ValueSetterAction(25, resultState = this.resultState);
        TvGuideViewModel repository = this.repository;
        if (this.item != null) {
            v4.y_2.w(androidx.lifecycle.Q_2.i(repository), null, 0, new RecordingStopper(ready, this.item, repository, null), 3);
        } else {
            boolean fromSearch = this.fromSearch;
            Channel channel = this.channel;
            if (fromSearch) {
                repository.scheduleRecording(channel, new StatusMessageSetter(0, resultState, this.context));
            } else {
                repository.startCatchup(channel, this.sortOrder, ready);
            }
        }
        // Cleared on every path as soon as the work has been handed off, because the stopper goes
        // to v4.y_2.w rather than running here.
        this.loadingState.setValue(null);
        return W3.B_2.a;
    }
}
