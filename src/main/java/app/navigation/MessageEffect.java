/*
 * Implements the two-argument coroutine body of a LaunchedEffect by hand. invoke reads the route
 * as a String, clears the state and navigates. It returns Unit at once without suspending, and the
 * continuation argument is never stored.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Written from its one caller, the home destination of app.ui2.RenewScreenLambda, which runs it
 * as the LaunchedEffect keyed on the route held in routeState (set by app.dispatch.PlacementAction
 * once an ad placement is done): navigates there and clears the state. A null route does nothing.
 * The third constructor argument is the effect's continuation, always null from the caller.
 */
public final class MessageEffect implements Function2 {
    public final MutableState routeState;
    public final NavHostController navController;

    public MessageEffect(MutableState routeState, NavHostController navController, Object continuation) {
        this.routeState = routeState;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The cast throws ClassCastException if the state ever holds something other than a
        // String.
        String route = (String) this.routeState.getValue();
        if (route != null) {
            // Clearing first makes the effect's key change to null. The effect therefore runs
            // again and does nothing, and the same route is not opened twice.
            this.routeState.setValue(null);
            this.navController.navigate(route);
        }
        return Unit.INSTANCE;
    }
}
