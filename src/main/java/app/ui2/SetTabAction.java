/*
 * Zero-argument callback that stores a tab name in a MutableState and then calls
 * NavGraphKt.openLibrary with the NavHostController. The state is written before navigation is
 * requested.
 */
package app.ui2;

import androidx.navigation.NavHostController;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Unit;

public final class SetTabAction implements Function0 {
    /**
     * 0 and 1 both store settings; any other value stores home.
     */
    public final int kind;
    public final MutableState state;
    public final NavHostController navigator;

    public SetTabAction(MutableState mutableState, NavHostController apiClient, int kind) {
        this.kind = kind;
        this.state = mutableState;
        this.navigator = apiClient;
    }

    @Override // j4.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NavHostController apiClient = this.navigator;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                List list = NavGraphKt.getScreens();
                mutableState.setValue("settings");
                NavGraphKt.openLibrary(apiClient);
                return unit;
            case 1:
                List list2 = NavGraphKt.getScreens();
                mutableState.setValue("settings");
                NavGraphKt.openLibrary(apiClient);
                return unit;
            default:
                List list3 = NavGraphKt.getScreens();
                mutableState.setValue("home");
                NavGraphKt.openLibrary(apiClient);
                return unit;
        }
    }
}
