/*
 * Reacts to the choice of an index in a list of PageStatus options for a ProxyConfig. Choosing
 * DISABLED stores a copy of the config with that status straight through the view model's
 * onSortChanged. Any other status builds a copy carrying the new status and hands it to callback,
 * wrapped in a ProxyEditor with a ProxySaveAction, so it can be edited before saving. Both modes
 * run the same steps except for the ProxySaveAction mode.
 */
package app.settings;

import app.data.model.PageStatus;
import app.data.model.ProxyConfig;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemSelectHandler implements Function1 {

    public final int mode;

    public final List options;

    public final DashboardViewModel viewModel;

    public final ProxyConfig proxyConfig;

    public final Function1 callback;

    public ItemSelectHandler(List list, DashboardViewModel dashboardViewModel, ProxyConfig proxyConfig, Function1 function1, int mode) {
        this.mode = mode;
        this.options = list;
        this.viewModel = dashboardViewModel;
        this.proxyConfig = proxyConfig;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 attaches save action mode 7, and every other mode attaches 25.
        switch (this.mode) {
            case 0:
                int index = (Integer) obj;
                // The argument must be a boxed Integer within the bounds of options.
                PageStatus pageStatus = (PageStatus) this.options.get(index);
                PageStatus pageStatus2 = PageStatus.DISABLED;
                DashboardViewModel dashboardViewModel = this.viewModel;
                ProxyConfig proxyConfig = this.proxyConfig;
                if (pageStatus == pageStatus2) {
                    // Host, port, username and password carry over unchanged; only the status is
                    // replaced.
                    dashboardViewModel.onSortChanged(proxyConfig.copy(pageStatus2, proxyConfig.getHost(), proxyConfig.getPort(), proxyConfig.getUsername(), proxyConfig.getPassword()));
                } else {
                    // The edited copy is not stored here; saving is left to the attached
                    // ProxySaveAction.
                    this.callback.invoke(new ProxyEditor(proxyConfig.copy(pageStatus, proxyConfig.getHost(), proxyConfig.getPort(), proxyConfig.getUsername(), proxyConfig.getPassword()), new ProxySaveAction(dashboardViewModel, 7)));
                }
                return Unit.INSTANCE;
            default:
                int index2 = (Integer) obj;
                PageStatus pageStatus3 = (PageStatus) this.options.get(index2);
                PageStatus pageStatus4 = PageStatus.DISABLED;
                DashboardViewModel dashboardViewModel2 = this.viewModel;
                ProxyConfig proxyConfig2 = this.proxyConfig;
                if (pageStatus3 == pageStatus4) {
                    dashboardViewModel2.onSortChanged(proxyConfig2.copy(pageStatus4, proxyConfig2.getHost(), proxyConfig2.getPort(), proxyConfig2.getUsername(), proxyConfig2.getPassword()));
                } else {
                    this.callback.invoke(new ProxyEditor(proxyConfig2.copy(pageStatus3, proxyConfig2.getHost(), proxyConfig2.getPort(), proxyConfig2.getUsername(), proxyConfig2.getPassword()), new ProxySaveAction(dashboardViewModel2, 25)));
                }
                return Unit.INSTANCE;
        }
    }
}
