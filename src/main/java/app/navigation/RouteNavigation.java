/*
 * Performs one navigation step on the shared NavHostController, chosen by routeIndex, when invoked
 * as a no-argument callback. Cases 0 to 5, 7, 9, 12 and 13 pop the back stack. The others navigate
 * to fixed route strings; case 11 also passes NavOptionsAction kind 28, and every index above 20
 * or below 0 goes to the playlist repair route.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The navigator is fixed at construction, and RouteContent caches instances keyed on it.
 */
public final class RouteNavigation implements Function0 {
    // Selects which navigation step this action performs.
    public final int routeIndex;
    public final NavHostController navigator;

    public RouteNavigation(NavHostController navigator, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (routeIndex) {
            case 0:
            {
                // The boolean result of popBackStack is ignored, so at the start destination,
                // where nothing can pop, the call has no effect.
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 1:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 2:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 3:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 4:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 5:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 6:
                // Navigating by a plain route throws IllegalArgumentException when the graph has
                // no such route, and nothing here catches it.
                navigator.navigate("setup/loading");
                return Unit.INSTANCE;
            case 7:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 8:
                navigator.navigate("setup/loading");
                return Unit.INSTANCE;
            case 9:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 10:
                navigator.navigate("setup/loading");
                return Unit.INSTANCE;
            case 11:
            {
                NavOptionsAction action = new NavOptionsAction(28);
                // NavOptionsAction kind 28 supplies the options for this navigation;
                // RouteContent's link handler uses kind 29 for the same route.
                navigator.navigate("home", action);
                return Unit.INSTANCE;
            }
            case 12:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 13:
            {
                navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 14:
                navigator.navigate("onboarding/tutorial");
                return Unit.INSTANCE;
            case 15:
                navigator.navigate("profiles/edit/0");
                return Unit.INSTANCE;
            case 16:
                navigator.navigate("setup/add");
                return Unit.INSTANCE;
            case 17:
                navigator.navigate("setup/loading");
                return Unit.INSTANCE;
            case 18:
                navigator.navigate("dvr");
                return Unit.INSTANCE;
            case 19:
                navigator.navigate("dvr/storage");
                return Unit.INSTANCE;
            case 20:
                navigator.navigate("downloads");
                return Unit.INSTANCE;
            // Every index not listed, including negatives and anything above 20, lands here.
            default:
                navigator.navigate("settings/playlist/repair");
                return Unit.INSTANCE;
        }
    }
}
