/*
 * Turns a settings control's output into a view-model update, with one branch per `kind`.
 * Index-based kinds look up the chosen entry in a static option list and send the stored value,
 * not the index, in a new action object given to AppViewModel.runAction. Boolean and string kinds
 * pass their argument through the same way, and ProxyConfig kinds call onSortChanged. Kinds 0 and
 * the default start a LaunchBoolAction through v4.y_2.w, and several kinds produce the same update
 * as another, for example 1 and 19.
 */
package app.settings;

import app.data.model.BufferProfile;
import app.data.model.ProxyConfig;
import app.hide.ui.DiagnosticsScreenKt;
import com.telvivik.player.data.network.DiagnosticResult;
import java.util.Collection;

public final class ViewModelActions implements j4.c_2 {
    /**
     * Picks the branch; every value outside 1–28 behaves like kind 0.
     */
    public final int kind;
    public final AppViewModel viewModel;

    public ViewModelActions(AppViewModel appViewModel, int i) {
        this.kind = i;
        this.viewModel = appViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean booleanValue0 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel0 = this.viewModel;
                // Does not go through runAction. Instead it passes a LaunchBoolAction holding the
                // flag and view model to v4.y_2.w, along with androidx.lifecycle.Q_2.i of the view
                // model.
                v4.y_2.w(androidx.lifecycle.Q_2.i(appViewModel0), null, 0, new LaunchBoolAction(booleanValue0, appViewModel0, null), 3);
                return W3.B_2.a;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel = this.viewModel;
                // The last constructor argument varies by setting. SettingsBoolAction uses 9 here
                // and in kind 19, 12 in kinds 8 and 26, 11 in kinds 9 and 27, and 10 in kinds 10
                // and 28.
                appViewModel.runAction(new SettingsBoolAction(appViewModel, booleanValue, null, 9));
                return W3.B_2.a;
            case 2:
                // The argument is an index into countOptions, and the list entry is what gets
                // sent. An index outside the list throws IndexOutOfBoundsException before any
                // action runs. Kind 24 sends with the same last argument 3 but reads SampleSizes.
                int intValue = ((Number) SettingsScreenKt.countOptions.get(((Number) obj).intValue())).intValue();
                AppViewModel appViewModel2 = this.viewModel;
                appViewModel2.runAction(new SettingsUpdater(appViewModel2, intValue, null, 3));
                return W3.B_2.a;
            case 3:
                String str = (String) obj;
                AppViewModel appViewModel3 = this.viewModel;
                appViewModel3.runAction(new SettingsStringAction(appViewModel3, str, null, 1));
                return W3.B_2.a;
            case 4:
                // In these option lists the value sent is the entry's `d` field, cast per kind to
                // Number, String, BufferProfile or long.
                Object d = ((W3.h_2) SettingsScreenKt.timeoutOptions.get(((Number) obj).intValue())).d;
                AppViewModel appViewModel4 = this.viewModel;
                appViewModel4.runAction(new SettingsUpdater(appViewModel4, ((Number) d).intValue(), null, 4));
                return W3.B_2.a;
            case 5:
                // Kinds 5, 7, 23 and 25 all forward the ProxyConfig unchanged to onSortChanged.
                this.viewModel.onSortChanged((ProxyConfig) obj);
                return W3.B_2.a;
            case 6:
                // Kind 21 does the same with DiagnosticsScreenKt.LatencyOptions instead of
                // latencyModes.
                BufferProfile bufferProfile = (BufferProfile) ((W3.h_2) SettingsScreenKt.latencyModes.get(((Number) obj).intValue())).d;
                AppViewModel appViewModel5 = this.viewModel;
                appViewModel5.runAction(new RepositoryActionLambda(appViewModel5, bufferProfile, null, 1));
                return W3.B_2.a;
            case 7:
                this.viewModel.onSortChanged((ProxyConfig) obj);
                return W3.B_2.a;
            case 8:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel6 = this.viewModel;
                appViewModel6.runAction(new SettingsBoolAction(appViewModel6, booleanValue2, null, 12));
                return W3.B_2.a;
            case 9:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel7 = this.viewModel;
                appViewModel7.runAction(new SettingsBoolAction(appViewModel7, booleanValue3, null, 11));
                return W3.B_2.a;
            case 10:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel8 = this.viewModel;
                appViewModel8.runAction(new SettingsBoolAction(appViewModel8, booleanValue4, null, 10));
                return W3.B_2.a;
            case 11:
                // Reads from SettingsScreensKt, a different holder from the SettingsScreenKt lists
                // used in kinds 2, 4 and 6. Kind 16 likewise takes
                // SettingsScreensKt.timeoutOptions with 6, not kind 4's list with 4.
                Object d2 = ((W3.h_2) SettingsScreensKt.refreshIntervalOptions.get(((Number) obj).intValue())).d;
                AppViewModel appViewModel9 = this.viewModel;
                appViewModel9.runAction(new SettingsUpdater(appViewModel9, ((Number) d2).intValue(), null, 5));
                return W3.B_2.a;
            case 12:
                // Kinds 12 and 13 read the same languageOptions list but submit with last
                // arguments 3 and 0.
                String str2 = (String) ((W3.h_2) SettingsScreensKt.languageOptions.get(((Number) obj).intValue())).d;
                AppViewModel appViewModel10 = this.viewModel;
                appViewModel10.runAction(new SettingsStringAction(appViewModel10, str2, null, 3));
                return W3.B_2.a;
            case 13:
                String str3 = (String) ((W3.h_2) SettingsScreensKt.languageOptions.get(((Number) obj).intValue())).d;
                AppViewModel appViewModel11 = this.viewModel;
                appViewModel11.runAction(new SettingsStringAction(appViewModel11, str3, null, 0));
                return W3.B_2.a;
            case 14:
                // Two actions are submitted in order: first the chosen accentColors value through
                // DelayedSettingsCall, then a SettingsStringAction with "CUSTOM" and 4.
                long longValue = ((Number) ((W3.h_2) SettingsScreensKt.accentColors.get(((Number) obj).intValue())).d).longValue();
                AppViewModel appViewModel12 = this.viewModel;
                appViewModel12.runAction(new DelayedSettingsCall(appViewModel12, longValue, null));
                appViewModel12.runAction(new SettingsStringAction(appViewModel12, "CUSTOM", null, 4));
                return W3.B_2.a;
            case 15:
                int intValue2 = ((Number) SettingsScreensKt.percentOptions.get(((Number) obj).intValue())).intValue();
                AppViewModel appViewModel13 = this.viewModel;
                appViewModel13.runAction(new SettingsUpdater(appViewModel13, intValue2, null, 7));
                return W3.B_2.a;
            case 16:
                Object d3 = ((W3.h_2) SettingsScreensKt.timeoutOptions.get(((Number) obj).intValue())).d;
                AppViewModel appViewModel14 = this.viewModel;
                appViewModel14.runAction(new SettingsUpdater(appViewModel14, ((Number) d3).intValue(), null, 6));
                return W3.B_2.a;
            case 17:
                Object d4 = ((W3.h_2) SettingsScreensKt.retentionOptions.get(((Number) obj).intValue())).d;
                AppViewModel appViewModel15 = this.viewModel;
                appViewModel15.runAction(new SettingsUpdater(appViewModel15, ((Number) d4).intValue(), null, 2));
                return W3.B_2.a;
            case 18:
                DiagnosticResult diagnosticResult = (DiagnosticResult) obj;
                // Writes to the view model's loadingState directly instead of using runAction. The
                // new value is X3.l_2.T0 of the result and the current collection, stored through
                // n(null, ...).
                y4.o0_2 stateFlow = this.viewModel.loadingState;
                stateFlow.n(null, X3.l_2.T0(diagnosticResult, (Collection) stateFlow.getValue()));
                return W3.B_2.a;
            case 19:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel16 = this.viewModel;
                appViewModel16.runAction(new SettingsBoolAction(appViewModel16, booleanValue5, null, 9));
                return W3.B_2.a;
            case 20:
                // Uses the same last argument 4 as kind 4, but the value comes from
                // DiagnosticsScreenKt.TimeoutOptions.
                int intValue3 = ((Number) ((W3.h_2) DiagnosticsScreenKt.TimeoutOptions.get(((Number) obj).intValue())).d).intValue();
                AppViewModel appViewModel17 = this.viewModel;
                appViewModel17.runAction(new SettingsUpdater(appViewModel17, intValue3, null, 4));
                return W3.B_2.a;
            case 21:
                BufferProfile bufferProfile2 = (BufferProfile) ((W3.h_2) DiagnosticsScreenKt.LatencyOptions.get(((Number) obj).intValue())).d;
                AppViewModel appViewModel18 = this.viewModel;
                appViewModel18.runAction(new RepositoryActionLambda(appViewModel18, bufferProfile2, null, 1));
                return W3.B_2.a;
            case 22:
                String str4 = (String) obj;
                AppViewModel appViewModel19 = this.viewModel;
                appViewModel19.runAction(new SettingsStringAction(appViewModel19, str4, null, 1));
                return W3.B_2.a;
            case 23:
                this.viewModel.onSortChanged((ProxyConfig) obj);
                return W3.B_2.a;
            case 24:
                int intValue4 = ((Number) DiagnosticsScreenKt.SampleSizes.get(((Number) obj).intValue())).intValue();
                AppViewModel appViewModel20 = this.viewModel;
                appViewModel20.runAction(new SettingsUpdater(appViewModel20, intValue4, null, 3));
                return W3.B_2.a;
            case 25:
                this.viewModel.onSortChanged((ProxyConfig) obj);
                return W3.B_2.a;
            case 26:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel21 = this.viewModel;
                appViewModel21.runAction(new SettingsBoolAction(appViewModel21, booleanValue6, null, 12));
                return W3.B_2.a;
            case 27:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel22 = this.viewModel;
                appViewModel22.runAction(new SettingsBoolAction(appViewModel22, booleanValue7, null, 11));
                return W3.B_2.a;
            case 28:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel23 = this.viewModel;
                appViewModel23.runAction(new SettingsBoolAction(appViewModel23, booleanValue8, null, 10));
                return W3.B_2.a;
            default:
                // Identical to kind 0.
                boolean booleanValue9 = ((Boolean) obj).booleanValue();
                AppViewModel appViewModel24 = this.viewModel;
                v4.y_2.w(androidx.lifecycle.Q_2.i(appViewModel24), null, 0, new LaunchBoolAction(booleanValue9, appViewModel24, null), 3);
                return W3.B_2.a;
        }
    }
}
