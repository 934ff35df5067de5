/*
 * Runs one of two actions for the view model and a text. Mode 0 passes a SettingsStringAction
 * built from them to runAction. Any other mode passes a PinSaver for the text to v4.y_2.w,
 * together with a value obtained from the view model through androidx.lifecycle.Q_2.i.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageActionTask implements Function0 {
    public final int mode;

    public final DashboardViewModel viewModel;

    public final String text;

    public PageActionTask(DashboardViewModel dashboardViewModel, String str, int mode) {
        this.mode = mode;
        this.viewModel = dashboardViewModel;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.runAction(new SettingsStringAction(this.viewModel, this.text, null, 5));
                return Unit.INSTANCE;
            default:
                v4.y_2.w(androidx.lifecycle.Q_2.i(this.viewModel), null, 0, new PinSaver(this.viewModel, this.text, null), 3);
                return Unit.INSTANCE;
        }
    }
}
