/*
 * Serves as the content of navigation destinations, with the branch chosen by mode. Each invoke
 * reads the Composer from its third argument, remembers the callbacks that screen needs and then
 * emits one screen composable. Mode 0 feeds an action bar, mode 1 the onboarding screen and any
 * other mode a button, each with callbacks built over the shared nav controller and content view
 * model. A remembered callback keeps pointing at the objects it was built with until
 * changedInstance reports a new instance.
 */
package app.ui2;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import app.navigation.ContentRouteViewModel;
import app.navigation.RouteNavigation;
import app.onboarding.OnboardingSlides;
import app.recording.ButtonKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import route.ExitTask;
import resources.StringResources;

// Remembered callbacks are rebuilt only when a captured value changes or the slot is still empty.
public final class ComposableBlock implements Function4 {
    /**
     * Picks the branch in invoke: 0 and 1 have their own screens, and every other value, negative
     * ones included, falls to the default button screen.
     */
    public final int mode;
    /**
     * The nav controller that the navigation callbacks act on; a new instance invalidates every
     * remembered callback that captured it.
     */
    public final NavHostController state;
    /**
     * Handed to the URI callbacks and, in mode 1, marked as leaving before the back or exit path
     * runs.
     */
    public final ContentRouteViewModel actions;

    /**
     * Takes mode last; the two-argument constructor at the end of the class instead fixes mode at
     * 1.
     */
    public ComposableBlock(NavHostController state, ContentRouteViewModel actions, int mode) {
        this.mode = mode;
        this.state = state;
        this.actions = actions;
    }

    /**
     * Arguments arrive untyped as the animated scope, back-stack entry, Composer and change bits.
     * The scope and entry are cast but not used, and the change bits are only unboxed, so no
     * branch ever skips its body.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.mode) {
            case 0:
                {
                    AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    // Each remembered value sits in its own replace group, so the slot read by
                    // rememberedValue belongs to this callback and not to the next one.
                    composer.startReplaceGroup(-1245917294);
                    NavHostController state = this.state;
                    boolean changed = composer.changedInstance(state);
                    Object target = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The Empty sentinel marks the first composition; in that case target is built
                    // even though changedInstance reported no change.
                    if (changed || target == empty) {
                        // Code 8 picks which NavigationActionRef action this is;
                        // OptionalActionsBlock builds the same class with codes 9 and 10.
                        target = new NavigationActionRef(state, 8);
                        composer.updateRememberedValue(target);
                    }
                    Function0 clickAction = (Function0) target;
                    composer.endReplaceGroup();
                    Function0 onClick = (Function0) clickAction;
                    composer.startReplaceGroup(-1245915639);
                    ContentRouteViewModel actions = this.actions;
                    boolean changedActions = composer.changedInstance(actions);
                    Object target2 = composer.rememberedValue();
                    if (changedActions || target2 == empty) {
                        target2 = new LiveUriAction(actions, 1);
                        composer.updateRememberedValue(target2);
                    }
                    Function2 onUri = (Function2) target2;
                    composer.endReplaceGroup();
                    StringResources.ActionBar(onClick, onUri, null, composer, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    Object empty = Composer.Companion.getEmpty();
                    // This scope is tied to this composition and is used only for ExitTask. It is
                    // also one of the keys, so a new scope rebuilds the finish callback.
                    CoroutineScope scope = EffectsKt.rememberCoroutineScope(null, composer, 0, 1);
                    composer.startReplaceGroup(-850960604);
                    ContentRouteViewModel actions = this.actions;
                    boolean changed = composer.changedInstance(actions);
                    NavHostController state = this.state;
                    // The non-short-circuit | makes all three changedInstance calls run on every
                    // composition. With ||, a true first result would skip the later calls and
                    // shift the slots they read.
                    boolean invalid = changed | composer.changedInstance(state) | composer.changedInstance(scope);
                    Object target2 = composer.rememberedValue();
                    if (invalid || target2 == empty) {
                        // The tutorial's finish (kind 19 of app.player.ui.ActionRunnable, which waits
                        // in src/pending): marks the view model as leaving, refreshes its connection
                        // status (RefreshDataCollector), then goes back to the
                        // screen below when one that is not a graph is there, else runs ExitTask.
                        target2 = (Function0<Unit>) () -> {
                            actions.setLeaving(true);
                            // The refresh is launched on the view model's own scope, so cancelling
                            // the composition scope when the screen leaves does not cancel it. A
                            // new RefreshDataCollector is made for each launch.
                            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(actions), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new app.navigation.RefreshDataCollector(actions).invoke(c));
                            // Example: a back stack of [graph, home, onboarding] checks index 1,
                            // finds home is not a graph and pops. [graph, onboarding] checks only
                            // the graph at index 0 and launches ExitTask. A stack of one or zero
                            // entries runs no loop iteration and also exits.
                            List<NavBackStackEntry> entries = state.getCurrentBackStack().getValue();
                            boolean hasPrevious = false;
                            // Skip the current entry and look for the previous one that is not a graph.
                            for (int i = entries.size() - 2; i >= 0 && !hasPrevious; i--) {
                                hasPrevious = !(entries.get(i).getDestination() instanceof NavGraph);
                            }
                            if (hasPrevious) {
                                state.popBackStack();
                            } else {
                                // ExitTask runs in the composition scope, so it is cancelled if
                                // this screen leaves composition before it finishes.
                                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExitTask(state, actions));
                            }
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(target2);
                    }
                    Function0 onAction = (Function0) target2;
                    composer.endReplaceGroup();
                    OnboardingSlides.INSTANCE.OnboardingScreen(onAction, composer, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                    NavBackStackEntry entry = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    composer.startReplaceGroup(-850098098);
                    NavHostController state = this.state;
                    boolean changed = composer.changedInstance(state);
                    Object target = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || target == empty) {
                        // Default branch: route action code 3, and LiveUriAction gets code 3 here
                        // rather than the 1 used in mode 0.
                        target = new RouteNavigation(state, 3);
                        composer.updateRememberedValue(target);
                    }
                    Function0 onNavigate = (Function0) target;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-850096320);
                    ContentRouteViewModel actions = this.actions;
                    boolean changedActions = composer.changedInstance(actions);
                    Object target2 = composer.rememberedValue();
                    if (changedActions || target2 == empty) {
                        target2 = new LiveUriAction(actions, 3);
                        composer.updateRememberedValue(target2);
                    }
                    Function2 onUri = (Function2) target2;
                    composer.endReplaceGroup();
                    ButtonKt.Button(onNavigate, onUri, composer, 0);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes actions before state, the reverse of the primary constructor, and always builds the
     * onboarding branch.
     */
    public ComposableBlock(ContentRouteViewModel actions, NavHostController state) {
        this.mode = 1;
        this.actions = actions;
        this.state = state;
    }
}
