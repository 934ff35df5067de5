/*
 * Turns a fixed integer kind into one navigation step on a NavHostController, wrapped as a
 * no-argument Function0 so a UI can hold it as a handler. invoke either navigates to a route
 * string or pops the back stack, then returns Unit. A few routes also get a second argument that
 * is built when invoke runs. Several kinds map to the same action, so changing one case only
 * affects callers that pass that exact number.
 */
package app.ui2;

import androidx.navigation.NavHostController;
import app.navigation.NavigationTarget;
import app.settings.MappingFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {

    /**
     * Fixed at construction. Values 0 to 28 have their own case; anything else, including
     * negatives, falls to default and pops the back stack.
     */
    public final int kind;
    public final NavHostController navigator;

    public NavigationAction(NavHostController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Several kinds share a route: player for 3, 10 and 27, catchup/play for 1, 4 and 28, and
        // settings for 15 and 24. Kinds 6, 9, 11, 16 to 20, 25 and 26 and the default all pop the
        // back stack instead of navigating.
        switch (this.kind) {
            case 0 -> {
                this.navigator.navigate("dvr-storage");
                return Unit.INSTANCE;
            }
            case 1 -> {
                this.navigator.navigate("catchup/play");
                return Unit.INSTANCE;
            }
            case 2 -> {
                // Kind 2 is the only case that builds a MappingFunction. It goes to player with
                // that object as the second navigate argument, whereas kinds 3, 10 and 27 pass the
                // route alone.
                MappingFunction route = new MappingFunction(20);
                this.navigator.navigate("player", route);
                return Unit.INSTANCE;
            }
            case 3 -> {
                this.navigator.navigate("player");
                return Unit.INSTANCE;
            }
            case 4 -> {
                this.navigator.navigate("catchup/play");
                return Unit.INSTANCE;
            }
            case 5 -> {
                this.navigator.navigate("qr");
                return Unit.INSTANCE;
            }
            case 6 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 7 -> {
                this.navigator.navigate("favorites");
                return Unit.INSTANCE;
            }
            case 8 -> {
                this.navigator.navigate("live/search");
                return Unit.INSTANCE;
            }
            case 9 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 10 -> {
                this.navigator.navigate("player");
                return Unit.INSTANCE;
            }
            case 11 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 12 -> {
                // Kinds 12, 13, 21 and 22 each pass a new NavigationTarget, and the constructor
                // number differs in every case. For example, live is reached from kind 12 with 21
                // and from kind 21 with 25.
                NavigationTarget route = new NavigationTarget(21);
                this.navigator.navigate("live", route);
                return Unit.INSTANCE;
            }
            case 13 -> {
                NavigationTarget route = new NavigationTarget(22);
                this.navigator.navigate("series", route);
                return Unit.INSTANCE;
            }
            case 14 -> {
                // Search routes are split by section: live/search for kind 8, movies/search for
                // kind 14 and series/search for kind 23.
                this.navigator.navigate("movies/search");
                return Unit.INSTANCE;
            }
            case 15 -> {
                this.navigator.navigate("settings");
                return Unit.INSTANCE;
            }
            case 16 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 17 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 18 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 19 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 20 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 21 -> {
                NavigationTarget route = new NavigationTarget(25);
                this.navigator.navigate("live", route);
                return Unit.INSTANCE;
            }
            case 22 -> {
                NavigationTarget route = new NavigationTarget(26);
                this.navigator.navigate("movies", route);
                return Unit.INSTANCE;
            }
            case 23 -> {
                this.navigator.navigate("series/search");
                return Unit.INSTANCE;
            }
            case 24 -> {
                this.navigator.navigate("settings");
                return Unit.INSTANCE;
            }
            case 25 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 26 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 27 -> {
                this.navigator.navigate("player");
                return Unit.INSTANCE;
            }
            case 28 -> {
                this.navigator.navigate("catchup/play");
                return Unit.INSTANCE;
            }
            default -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
        }
    }
}
