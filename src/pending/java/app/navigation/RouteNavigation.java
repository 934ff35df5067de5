package app.navigation;

import app.ui2.AccessorLambda;

/**
 * A no-argument navigation action; routeIndex selects what it does and any value above 20 falls to
 * the playlist repair route.
 */
public final class RouteNavigation implements j4.a_2 {
    // Selects which navigation step this action performs.
    public final int routeIndex;
    /**
     * The navigator that every step of this action pops or pushes on.
     */
    public final G1.E_2 navigator;

    public RouteNavigation(G1.E_2 navigator, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navigator = navigator;
    }

    @Override
    public final Object a() {
        // Indices 0 to 5, 7, 9, 12 and 13 only pop the back stack; the rest navigate to a fixed
        // route.
        switch (routeIndex) {
            case 0:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 1:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 2:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 3:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 4:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 5:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 6:
                // Both the route string and the trailing argument 6 are passed unchanged to m,
                // which is called the same way by every branch that opens a route.
                G1.E_2.m(navigator, "setup/loading", null, 6);
                return W3.B_2.a;
            case 7:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 8:
                G1.E_2.m(navigator, "setup/loading", null, 6);
                return W3.B_2.a;
            case 9:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 10:
                G1.E_2.m(navigator, "setup/loading", null, 6);
                return W3.B_2.a;
            case 11:
            {
                // Index 11 alone uses l with "home" and an options builder instead of a plain
                // navigation call.
                AccessorLambda action = new AccessorLambda(28);
                navigator.l(action, "home");
                return W3.B_2.a;
            }
            case 12:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 13:
            {
                navigator.n();
                return W3.B_2.a;
            }
            case 14:
                G1.E_2.m(navigator, "onboarding/tutorial", null, 6);
                return W3.B_2.a;
            case 15:
                G1.E_2.m(navigator, "profiles/edit/0", null, 6);
                return W3.B_2.a;
            case 16:
                G1.E_2.m(navigator, "setup/add", null, 6);
                return W3.B_2.a;
            case 17:
                G1.E_2.m(navigator, "setup/loading", null, 6);
                return W3.B_2.a;
            case 18:
                G1.E_2.m(navigator, "dvr", null, 6);
                return W3.B_2.a;
            case 19:
                G1.E_2.m(navigator, "dvr/storage", null, 6);
                return W3.B_2.a;
            case 20:
                G1.E_2.m(navigator, "downloads", null, 6);
                return W3.B_2.a;
            default:
                G1.E_2.m(navigator, "settings/playlist/repair", null, 6);
                return W3.B_2.a;
        }
    }
}
