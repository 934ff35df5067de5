package app.ui2;

import animation.ContentScope;
import functions.ComposeFunction4;
import functions.Function0;
import lambdas.ClickAction;
import navigation.ApiClient;
import navigation.BoxScope;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import util.Unit;

// The first action is only offered when showAction is set; otherwise null is passed.
public final class OptionalActionsBlock implements ComposeFunction4 {
    public final boolean showAction;
    public final ApiClient state;

    public OptionalActionsBlock(boolean showAction, ApiClient state) {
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
        ContentScope contentScope = (ContentScope) obj;
        BoxScope entry = (BoxScope) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-1246041842);
        EmptyMarker empty = ComposerEmpty.Empty;
        boolean showAction = this.showAction;
        ApiClient state = this.state;
        ClickAction optionalAction;
        // The conditional group is opened only when showAction is true, so the slot layout differs
        // between the two states. This is why it is wrapped in its own replace group.
        if (showAction) {
            composer.startReplaceGroup(-1246041294);
            boolean changed = composer.changedInstance(state);
            Object target = composer.nextSlot();
            if (changed || target == empty) {
                target = new NavigationActionRef(state, 9);
                composer.updateSlot(target);
            }
            optionalAction = (ClickAction) target;
            composer.end(false);
        } else {
            optionalAction = null;
        }
        // This closes the outer group at 409 in both branches, keeping later slot reads at a fixed
        // position.
        composer.end(false);
        Function0 onOptional = (Function0) optionalAction;
        composer.startReplaceGroup(-1246039531);
        boolean changedSecond = composer.changedInstance(state);
        Object secondTarget = composer.nextSlot();
        if (changedSecond || secondTarget == empty) {
            secondTarget = new NavigationActionRef(state, 10);
            composer.updateSlot(secondTarget);
        }
        ClickAction secondAction = (ClickAction) secondTarget;
        composer.end(false);
        Function0 onSecond = (Function0) secondAction;
        composer.startReplaceGroup(-1246038046);
        boolean changedThird = composer.changedInstance(state);
        Object thirdTarget = composer.nextSlot();
        if (changedThird || thirdTarget == empty) {
            thirdTarget = new NavigationAction(state, 5);
            composer.updateSlot(thirdTarget);
        }
        Function0 onThird = (Function0) thirdTarget;
        composer.end(false);
        // A null first action is passed through as is; the action bar receives it whether or not
        // showAction is set.
        StringResources.ContentActionBar(onOptional, onSecond, onThird, null, null, composer, 0);
        return Unit.instance;
    }

}
