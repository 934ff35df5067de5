/*
 * Calls SettingsScreens.serversSection with a stored view model, three selection callbacks, four
 * actions and a flags value. Every mode value makes the same call.
 */
package app.hide.ui;

import app.settings.DashboardViewModel;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class ScreenLayoutContent implements Function2 {
    public final int mode;
    public final DashboardViewModel viewModel;
    public final Function1 firstSelect;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 secondSelect;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function1 thirdSelect;
    /**
     * Passed through updateChangedFlags after 1 is ORed in, and never read anywhere else.
     */
    public final int flags;

    public ScreenLayoutContent(DashboardViewModel viewModel, Function1 firstSelect, Function0 firstAction, Function0 secondAction, Function1 secondSelect, Function0 thirdAction, Function0 fourthAction, Function1 thirdSelect, int flags, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.firstSelect = firstSelect;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondSelect = secondSelect;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.thirdSelect = thirdSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The Composer comes from the first argument. The second argument is not used.
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                SettingsScreens.serversSection(this.viewModel, this.firstSelect, this.firstAction, this.secondAction, this.secondSelect, this.thirdAction, this.fourthAction, this.thirdSelect, composer, changedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                int changedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                SettingsScreens.serversSection(this.viewModel, this.firstSelect, this.firstAction, this.secondAction, this.secondSelect, this.thirdAction, this.fourthAction, this.thirdSelect, composer2, changedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
