/*
 * Turns a selected list position into a settings change on the dashboard view model. The mode
 * picks which option list to index and which action object to build, and each action is handed to
 * runAction. Modes 0 and 5 both read the language list but pass different codes, 0 and 3, to
 * SettingsStringAction. Mode 4 submits two actions. Any mode above 4 falls through to the timeout
 * list.
 */
package app.hide.ui;

import app.settings.DashboardViewModel;
import app.settings.DelayedSettingsCall;
import app.settings.SettingsStringAction;
import app.settings.SettingsUpdater;
import functions.Function1;
import util.Pair;
import util.Unit;

public final class CategoryClickHandler implements Function1 {
    public final int mode;
    public final DashboardViewModel viewModel;

    public CategoryClickHandler(DashboardViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer. A null value throws NullPointerException when
        // unboxed, and any other type throws ClassCastException.
        int index = (Integer) obj;
        switch (this.mode) {
            case 0:
                // The index must fall inside the chosen list. Paired lists supply the stored value
                // from the pair's first element.
                this.viewModel.runAction(new SettingsStringAction(this.viewModel, (String) ((Pair) SettingsScreens.languageOptions.get(index)).first, null, 0));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.runAction(new SettingsUpdater(this.viewModel, ((Number) ((Pair) SettingsScreens.intervalOptions.get(index)).first).intValue(), null, 5));
                return Unit.INSTANCE;
            case 2:
                this.viewModel.runAction(new SettingsUpdater(this.viewModel, ((Number) ((Pair) SettingsScreens.hourOptions.get(index)).first).intValue(), null, 2));
                return Unit.INSTANCE;
            case 3:
                // The image quality list holds plain numbers rather than pairs, so its element is
                // read directly as a Number.
                this.viewModel.runAction(new SettingsUpdater(this.viewModel, ((Number) SettingsScreens.imageQualityOptions.get(index)).intValue(), null, 7));
                return Unit.INSTANCE;
            case 4:
                // The accent colour value is read as a long and submitted first. A second action
                // then passes the fixed string "CUSTOM" with code 4.
                this.viewModel.runAction(new DelayedSettingsCall(this.viewModel, ((Number) ((Pair) SettingsScreens.accentColorOptions.get(index)).first).longValue(), null));
                this.viewModel.runAction(new SettingsStringAction(this.viewModel, "CUSTOM", null, 4));
                return Unit.INSTANCE;
            case 5:
                this.viewModel.runAction(new SettingsStringAction(this.viewModel, (String) ((Pair) SettingsScreens.languageOptions.get(index)).first, null, 3));
                return Unit.INSTANCE;
            default:
                this.viewModel.runAction(new SettingsUpdater(this.viewModel, ((Number) ((Pair) SettingsScreens.timeoutOptions.get(index)).first).intValue(), null, 6));
                return Unit.INSTANCE;
        }
    }
}
