package app.ui2;

import G1.ApiClient;
import android.net.Uri;
import app.deeplink.HideContentRoute;
import app.ui.badge.ComposerStringHelpers;
import j4.Function1;
import util.Unit;

/**
 * Maps a value to a route and navigates to it; each kind picks the route format. Kinds 3, 18, 20,
 * 23, 24 and default expect a Long, and the rest expect a String.
 */
public final class RouteNavigationAction implements Function1 {
    public final int kind;
    public final ApiClient navigator;

    public RouteNavigationAction(ApiClient apiClient, int kind) {
        this.kind = kind;
        this.navigator = apiClient;
    }

    @Override // j4.Function1
    public final Object invoke(Object value) {
        String route;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Event ids are URI-encoded because the id becomes one path segment. Other string
                // routes are concatenated without encoding.
                route = ComposerStringHelpers.concat("mobile/event/", Uri.encode((String) value));
                break;
            case 1:
                // Kind 1 uses the value as a complete route.
                route = (String) value;
                break;
            case 2:
                route = "vod/".concat((String) value);
                break;
            case 3:
                route = ComposerStringHelpers.withPrefix((Long) value, "dvr/play/");
                break;
            case 4:
                route = "vod/".concat((String) value);
                break;
            case 5:
                route = ComposerStringHelpers.concat("mobile/event/", Uri.encode((String) value));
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
                route = ComposerStringHelpers.withPrefix((Long) value, "dvr/play/");
                break;
            case 19:
                route = "vod/".concat((String) value);
                break;
            case 20:
                // Builds the hide-content route from the id alone, with no other arguments.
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
                route = ComposerStringHelpers.withPrefix((Long) value, "profiles/edit/");
                break;
            default:
                route = ComposerStringHelpers.withPrefix((Long) value, "settings/playlist/edit/");
                break;
        }
        // Every kind goes through the same navigate call, with no navigation options.
        ApiClient.navigate(this.navigator, route, null, 6);
        return unit;
    }
}
