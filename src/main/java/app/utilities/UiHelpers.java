package app.utilities;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Written from its one caller, app.ui2.RenewScreenLambda, which wraps the back actions of five
 * destinations before handing them to the screen.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    /**
     * Returns a remembered wrapper that runs action on its first call only, so a double press of
     * back pops one destination, not two. A new action gets a new wrapper.
     */
    public static Function0 rememberClickGuard(Function0 action, Composer composer) {
        composer.startReplaceGroup(-1521736910);
        boolean changed = composer.changedInstance(action);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            boolean[] used = new boolean[1];
            cached = (Function0<Unit>) () -> {
                if (!used[0]) {
                    used[0] = true;
                    action.invoke();
                }
                return Unit.INSTANCE;
            };
            composer.updateRememberedValue(cached);
        }
        composer.endReplaceGroup();
        return (Function0) cached;
    }
}
