/*
 * A Function3 that navigates to the hide-content route built from its three arguments.
 */
package routes;

import androidx.navigation.NavHostController;
import app.deeplink.HideContentRoute;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Three-argument callback that opens a route on the nav controller. Kind 2 (the live browser's
 * category action) opens the playlist's hide editor: (playlist id, section, focus).
 */
public final class RouteContentFunction implements Function3 {
    public final int kind;
    public final NavHostController navController;

    public RouteContentFunction(int kind, NavHostController navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object id, Object section, Object focus) {
        // id must be a Number and section and focus must be Strings, or the casts throw
        // ClassCastException. For example, (7L, s, f) opens playlist 7's hide editor. The fourth
        // route argument is always null.
        this.navController.navigate(HideContentRoute.buildHideContentRoute(((Number) id).longValue(), (String) section, (String) focus, null));
        // Returns Unit, as Kotlin callers expect from a function that gives back nothing.
        return Unit.INSTANCE;
    }
}
