package app.settings;

import announcement.actions.AnnouncementSyncer;
import announcement.actions.ChannelViewModel;
import announcement.actions.PendingAnnouncementLoader;

/**
 * One class serves several callbacks; selector picks which coroutine the owner view model launches
 * when invoked.
 */
public final class ViewModelLaunchAction implements j4.a_2 {
    public final int selector;
    public final ChannelViewModel owner;

    public ViewModelLaunchAction(ChannelViewModel owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        ChannelViewModel viewModel;
        v4.x_2 scope;
        // Selectors 0 and 2 both start a sync, 1 and any other value start the pending loader; the
        // job is tied to the view model's scope and ends with it.
        switch (this.selector) {
            case 0:
                viewModel = this.owner;
                scope = androidx.lifecycle.Q_2.i(viewModel);
                // The trailing 3 marks the context and start arguments as defaulted, so they are
                // passed as null and 0 here.
                v4.y_2.w(scope, null, 0, new AnnouncementSyncer(viewModel, null), 3);
                return W3.B_2.a;
            case 1:
                viewModel = this.owner;
                scope = androidx.lifecycle.Q_2.i(viewModel);
                v4.y_2.w(scope, null, 0, new PendingAnnouncementLoader(viewModel, null), 3);
                return W3.B_2.a;
            case 2:
                viewModel = this.owner;
                scope = androidx.lifecycle.Q_2.i(viewModel);
                v4.y_2.w(scope, null, 0, new AnnouncementSyncer(viewModel, null), 3);
                return W3.B_2.a;
            default:
                viewModel = this.owner;
                scope = androidx.lifecycle.Q_2.i(viewModel);
                v4.y_2.w(scope, null, 0, new PendingAnnouncementLoader(viewModel, null), 3);
                return W3.B_2.a;
        }
    }
}
