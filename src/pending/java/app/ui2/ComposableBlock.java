package app.ui2;

import animation.ContentScope;
import app.navigation.ContentRouteViewModel;
import app.navigation.RouteNavigation;
import app.onboarding.OnboardingSlides;
import app.player.ui.ActionRunnable;
import app.recording.ButtonKt;
import functions.ComposeFunction4;
import functions.Function0;
import functions.Function2;
import helpers.RememberHelpers;
import lambdas.ClickAction;
import navigation.ApiClient;
import navigation.BoxScope;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKt;
import runtime.EmptyMarker;
import runtime.ScopeCanceller;
import scopes.CompositionScope;
import util.Unit;

// Remembered callbacks are rebuilt only when a captured value changes or the slot is still empty.
public final class ComposableBlock implements ComposeFunction4 {
    public final int mode;
    public final ApiClient state;
    public final ContentRouteViewModel actions;

    public ComposableBlock(ApiClient state, ContentRouteViewModel actions, int mode) {
        this.mode = mode;
        this.state = state;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Mode 0 builds an action bar, mode 1 the onboarding screen, and any other value a button;
        // the constructor without a mode always picks 1.
        switch (this.mode) {
            case 0:
                {
                    ContentScope contentScope = (ContentScope) obj;
                    BoxScope entry = (BoxScope) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    // Each remembered callback sits in its own replace group, so the slot read by
                    // nextSlot lines up with the same callback on every recomposition.
                    composer.startReplaceGroup(-1245917294);
                    ApiClient state = this.state;
                    boolean changed = composer.changedInstance(state);
                    Object target = composer.nextSlot();
                    EmptyMarker empty = ComposerEmpty.Empty;
                    // The callback is rebuilt when the captured state instance changes or when the
                    // slot has never been filled (Empty on first composition).
                    if (changed || target == empty) {
                        target = new NavigationActionRef(state, 8);
                        composer.updateSlot(target);
                    }
                    ClickAction clickAction = (ClickAction) target;
                    composer.end(false);
                    Function0 onClick = (Function0) clickAction;
                    composer.startReplaceGroup(-1245915639);
                    ContentRouteViewModel actions = this.actions;
                    boolean changedActions = composer.changedInstance(actions);
                    Object target2 = composer.nextSlot();
                    if (changedActions || target2 == empty) {
                        target2 = new LiveUriAction(actions, 1);
                        composer.updateSlot(target2);
                    }
                    Function2 onUri = (Function2) target2;
                    composer.end(false);
                    StringResources.ActionBar(onClick, onUri, null, composer, 0);
                    return Unit.instance;
                }
            case 1:
                {
                    ContentScope contentScope = (ContentScope) obj;
                    BoxScope entry = (BoxScope) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    Object target = composer.nextSlot();
                    EmptyMarker empty = ComposerEmpty.Empty;
                    // The coroutine scope is remembered on the first pass only and is reused
                    // afterwards, so the callback below sees the same scope instance until this
                    // group leaves the composition.
                    CompositionScope scope = ((ScopeCanceller) (target == empty ? RememberHelpers.rememberCanceller(ComposerKt.createCompositionScope(composer), composer) : target)).coroutineScope;
                    composer.startReplaceGroup(-850960604);
                    ContentRouteViewModel actions = this.actions;
                    boolean changed = composer.changedInstance(actions);
                    ApiClient state = this.state;
                    // The non-short-circuit OR calls changedInstance for all three values every
                    // time, which keeps the composer's slot reads in a fixed order.
                    boolean invalid = changed | composer.changedInstance(state) | composer.changedInstance(scope);
                    Object target2 = composer.nextSlot();
                    if (invalid || target2 == empty) {
                        target2 = new ActionRunnable(actions, state, scope, 19);
                        composer.updateSlot(target2);
                    }
                    Function0 onAction = (Function0) target2;
                    composer.end(false);
                    OnboardingSlides.OnboardingScreen(onAction, composer, 0);
                    return Unit.instance;
                }
            default:
                {
                    ContentScope contentScope = (ContentScope) obj;
                    BoxScope entry = (BoxScope) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    composer.startReplaceGroup(-850098098);
                    ApiClient state = this.state;
                    boolean changed = composer.changedInstance(state);
                    Object target = composer.nextSlot();
                    EmptyMarker empty = ComposerEmpty.Empty;
                    if (changed || target == empty) {
                        target = new RouteNavigation(state, 3);
                        composer.updateSlot(target);
                    }
                    Function0 onNavigate = (Function0) target;
                    composer.end(false);
                    composer.startReplaceGroup(-850096320);
                    ContentRouteViewModel actions = this.actions;
                    boolean changedActions = composer.changedInstance(actions);
                    Object target2 = composer.nextSlot();
                    // The integer passed to the action constructors picks which action it
                    // performs; it must match the branch it was written for.
                    if (changedActions || target2 == empty) {
                        target2 = new LiveUriAction(actions, 3);
                        composer.updateSlot(target2);
                    }
                    Function2 onUri = (Function2) target2;
                    composer.end(false);
                    ButtonKt.Button(onNavigate, onUri, composer, 0);
                    return Unit.instance;
                }
        }
    }

    /**
     * Used where only the onboarding variant is needed, so mode is fixed at 1.
     */
    public ComposableBlock(ContentRouteViewModel actions, ApiClient state) {
        this.mode = 1;
        this.actions = actions;
        this.state = state;
    }
}
