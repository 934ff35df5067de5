/*
 * Recomposition lambda for one settings section. It captures every argument of
 * SettingsScreensKt.settingsSection and, when called with a Composer, calls that function again
 * with the same values. The composition can then re-run the section with the inputs it first
 * received.
 */
package app.settings;

import app.compose.Composer;
import app.compose.ComposerKt;
import app.data.model.AppSettings;
import app.func.Function0;
import app.func.Function1;
import app.func.Function2;
import app.state2.ActionBlock;
import app.util.Unit;

public final class ScreenBinder implements Function2 {
    public final DashboardViewModel $viewModel;
    public final Function0 $onAction;
    public final Function0 $onClear;
    public final Function0 $onClose;
    public final Function0 $onConfirmMessage;
    public final Function0 $onDismiss;
    public final Function0 $onOpen;
    public final Function0 $onRefresh;
    public final Function0 $onReset;
    public final Function1 $onSearchChanged;
    public final Function1 $onValueChanged;
    public final Function1 $onValueSelected;
    public final Function1 $onValueText;
    public final SettingsSection $section;
    public final ActionBlock $state1;
    public final ActionBlock $state2;
    public final AppSettings $settings;
    /**
     * Compose changed-flag words from the original call, kept so the re-run reports the same
     * parameter stability.
     */
    public final int $$changed;
    public final int $$changed1;

    public ScreenBinder(SettingsSection section, DashboardViewModel dashboardViewModel, AppSettings appSettings, Function1 function1, Function0 function0, Function0 function02, Function1 function12, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function1 function13, ActionBlock actionBlock, Function1 function14, Function0 function08, ActionBlock actionBlock2, int changed, int changed1) {
        this.$section = section;
        this.$viewModel = dashboardViewModel;
        this.$settings = appSettings;
        this.$onValueChanged = function1;
        this.$onAction = function0;
        this.$onDismiss = function02;
        this.$onSearchChanged = function12;
        this.$onClear = function03;
        this.$onRefresh = function04;
        this.$onReset = function05;
        this.$onOpen = function06;
        this.$onClose = function07;
        this.$onValueText = function13;
        this.$state1 = actionBlock;
        this.$onValueSelected = function14;
        this.$onConfirmMessage = function08;
        this.$state2 = actionBlock2;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the Integer flag word supplied at restart. It is unboxed but not
        // used, because the stored flags are passed on instead.
        Composer restartGroup = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into the first flag word forces the section to recompose rather than skip. The
        // second word goes through updateChangedFlags without that bit.
        SettingsScreensKt.settingsSection(this.$section, this.$viewModel, this.$settings, this.$onValueChanged, this.$onAction, this.$onDismiss, this.$onSearchChanged, this.$onClear, this.$onRefresh, this.$onReset, this.$onOpen, this.$onClose, this.$onValueText, this.$state1, this.$onValueSelected, this.$onConfirmMessage, this.$state2, restartGroup, ComposerKt.updateChangedFlags(this.$$changed | 1), ComposerKt.updateChangedFlags(this.$$changed1));
        return app.util.Unit.INSTANCE;
    }
}
