/*
 * One-argument navigation callback that builds a route string from its argument and navigates the
 * NavHostController to it. The kind fixed at construction picks both the route template and the
 * argument type. The raw-route, event, vod, movie and series kinds take a String. The dvr,
 * hide-content, profile and playlist kinds take a Long. A mismatched argument throws
 * ClassCastException at the cast.
 */
package app.ui2;

import android.net.Uri;
import androidx.navigation.NavHostController;
import app.deeplink.HideContentRoute;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RouteNavigationAction implements Function1 {
    /**
     * 0 and 5 map to mobile/event (encoded), 1 to a raw route, 2/4/6/8/13/16/19 to vod, 7/11/12/14
     * to movie, 9/15/17/21 to series, 10/22 to event, 3/18 to dvr/play, 20/23 to hide-content, 24
     * to profiles/edit, and any other value to settings/playlist/edit.
     */
    public final int kind;
    public final NavHostController navigator;

    public RouteNavigationAction(NavHostController apiClient, int kind) {
        this.kind = kind;
        this.navigator = apiClient;
    }

    @Override // j4.Function1
    public final Object invoke(Object value) {
        String route;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Only the mobile event id is URI-encoded, so a b becomes mobile/event/a%20b. The
                // other templates append the value unchanged.
                route = "mobile/event/" + Uri.encode((String) value);
                break;
            case 1:
                // The argument is already a complete route and is used as it stands.
                route = (String) value;
                break;
            case 2:
                route = "vod/".concat((String) value);
                break;
            case 3:
                // Concatenating a null Long gives dvr/play/null. The String kinds that use concat
                // throw NullPointerException on null instead.
                route = "dvr/play/" + (Long) value;
                break;
            case 4:
                route = "vod/".concat((String) value);
                break;
            case 5:
                route = "mobile/event/" + Uri.encode((String) value);
                break;
            case 6:
                route = "vod/".concat((String) value);
                break;
            case 7:
                route = "movie/".concat((String) value);
                break;
            case 8:
                route = "vod/".concat((String) value);
                break;
            case 9:
                route = "series/".concat((String) value);
                break;
            case 10:
                route = "event/".concat((String) value);
                break;
            case 11:
                route = "movie/".concat((String) value);
                break;
            case 12:
                route = "movie/".concat((String) value);
                break;
            case 13:
                route = "vod/".concat((String) value);
                break;
            case 14:
                route = "movie/".concat((String) value);
                break;
            case 15:
                route = "series/".concat((String) value);
                break;
            case 16:
                route = "vod/".concat((String) value);
                break;
            case 17:
                route = "series/".concat((String) value);
                break;
            case 18:
                route = "dvr/play/" + (Long) value;
                break;
            case 19:
                route = "vod/".concat((String) value);
                break;
            case 20:
                // The hide-content route is built from the id alone, with the other three inputs
                // passed as null.
                route = HideContentRoute.buildHideContentRoute((Long) value, null, null, null);
                break;
            case 21:
                route = "series/".concat((String) value);
                break;
            case 22:
                route = "event/".concat((String) value);
                break;
            case 23:
                route = HideContentRoute.buildHideContentRoute((Long) value, null, null, null);
                break;
            case 24:
                route = "profiles/edit/" + (Long) value;
                break;
            default:
                route = "settings/playlist/edit/" + (Long) value;
                break;
        }
        // Every kind ends in this single navigate call once the route is chosen.
        this.navigator.navigate(route);
        return unit;
    }
}
