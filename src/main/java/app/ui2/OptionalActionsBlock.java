/*
 * Supplies a destination's content: a content action bar with three navigation callbacks, all
 * built over the same nav controller and remembered across recompositions. The second and third
 * callbacks are built on every path. Each callback is rebuilt only when changedInstance reports a
 * new controller or its slot is still empty.
 */
package app.ui2;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

// The first action is only offered when showAction is set; otherwise null is passed.
public final class OptionalActionsBlock implements Function4 {
    /**
     * Read at each composition but never passed to changed, so it picks the branch without keying
     * any remembered value.
     */
    public final boolean showAction;
    public final NavHostController state;

    public OptionalActionsBlock(boolean showAction, NavHostController state) {
        this.showAction = showAction;
        this.state = state;
    }

    @Override
    public final Object invoke(
            Object obj,
            Object obj2,
            Object obj3,
            Object obj4
    ) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // The outer group wraps the conditional, so the optional slot can appear or vanish without
        // shifting the groups of the second and third callbacks.
        composer.startReplaceGroup(-1246041842);
        Object empty = Composer.Companion.getEmpty();
        boolean showAction = this.showAction;
        NavHostController state = this.state;
        Object optionalAction;
        if (showAction) {
            composer.startReplaceGroup(-1246041294);
            boolean changed = composer.changedInstance(state);
            Object target = composer.rememberedValue();
            if (changed || target == empty) {
                target = new NavigationActionRef(state, 9);
                composer.updateRememberedValue(target);
            }
            optionalAction = target;
            composer.endReplaceGroup();
        } else {
            optionalAction = null;
        }
        composer.endReplaceGroup();
        Function0 onOptional = (Function0) optionalAction;
        composer.startReplaceGroup(-1246039531);
        boolean changedSecond = composer.changedInstance(state);
        Object secondTarget = composer.rememberedValue();
        if (changedSecond || secondTarget == empty) {
            // Codes 9 and 10 select different NavigationActionRef actions, while the third
            // callback uses NavigationAction with code 5.
            secondTarget = new NavigationActionRef(state, 10);
            composer.updateRememberedValue(secondTarget);
        }
        Object secondAction = secondTarget;
        composer.endReplaceGroup();
        Function0 onSecond = (Function0) secondAction;
        composer.startReplaceGroup(-1246038046);
        boolean changedThird = composer.changedInstance(state);
        Object thirdTarget = composer.rememberedValue();
        if (changedThird || thirdTarget == empty) {
            thirdTarget = new NavigationAction(state, 5);
            composer.updateRememberedValue(thirdTarget);
        }
        Function0 onThird = (Function0) thirdTarget;
        composer.endReplaceGroup();
        // The two nulls fill the fourth and fifth parameters; the incoming change bits are not
        // forwarded, since invoke only unboxes them.
        HandheldSetupKt.ContentActionBar(onOptional, onSecond, onThird, null, null, composer, 0);
        return Unit.INSTANCE;
    }

}
