/*
 * Opens an editor for an existing ProxyConfig without changing it: invoking wraps the config and a
 * ProxySaveAction bound to the view model in a ProxyEditor and passes it to callback.
 */
package app.settings;

import app.data.model.ProxyConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageLauncher implements Function0 {
    public final int mode;

    public final Function1 callback;

    public final ProxyConfig proxyConfig;

    public final DashboardViewModel viewModel;

    public PageLauncher(Function1 callback, ProxyConfig proxyConfig, DashboardViewModel viewModel, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.proxyConfig = proxyConfig;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 pairs the editor with save action mode 5, and every other mode uses 23.
        switch (this.mode) {
            case 0:
                this.callback.invoke(new ProxyEditor(this.proxyConfig, new ProxySaveAction(this.viewModel, 5)));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new ProxyEditor(this.proxyConfig, new ProxySaveAction(this.viewModel, 23)));
                return Unit.INSTANCE;
        }
    }
}
