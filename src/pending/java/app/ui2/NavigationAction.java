package app.ui2;

import nav.ApiClient;
import app.navigation.NavigationTarget;
import app.settings.MappingFunction;
import functions.Function0;
import util.Unit;

/**
 * Maps a kind number to one navigation action. Several kinds share a route or a back press, so
 * distinct numbers do not mean distinct behaviour, and an unlisted kind pops the back stack.
 */
public final class NavigationAction implements Function0 {

    public final int kind;
    public final ApiClient navigator;

    public NavigationAction(ApiClient navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                // The trailing 6 is the default-argument mask for navigateTo, leaving its options
                // at their defaults.
                ApiClient.navigateTo(this.navigator, "dvr-storage", null, 6);
                return Unit.INSTANCE;
            }
            case 1 -> {
                ApiClient.navigateTo(this.navigator, "catchup/play", null, 6);
                return Unit.INSTANCE;
            }
            case 2 -> {
                // Builds route options through a MappingFunction rather than the plain route call
                // used elsewhere.
                MappingFunction route = new MappingFunction(20);
                this.navigator.navigateWithOptions(route, "player");
                return Unit.INSTANCE;
            }
            case 3 -> {
                ApiClient.navigateTo(this.navigator, "player", null, 6);
                return Unit.INSTANCE;
            }
            case 4 -> {
                ApiClient.navigateTo(this.navigator, "catchup/play", null, 6);
                return Unit.INSTANCE;
            }
            case 5 -> {
                ApiClient.navigateTo(this.navigator, "qr", null, 6);
                return Unit.INSTANCE;
            }
            case 6 -> {
                // Goes back instead of pushing a route, so the destination depends on the current
                // stack.
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 7 -> {
                ApiClient.navigateTo(this.navigator, "favorites", null, 6);
                return Unit.INSTANCE;
            }
            case 8 -> {
                ApiClient.navigateTo(this.navigator, "live/search", null, 6);
                return Unit.INSTANCE;
            }
            case 9 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 10 -> {
                ApiClient.navigateTo(this.navigator, "player", null, 6);
                return Unit.INSTANCE;
            }
            case 11 -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
            case 12 -> {
                // The number passed to NavigationTarget selects its variant. Kinds 12, 13, 21 and
                // 22 each pass a different value paired with their own route.
                NavigationTarget route = new NavigationTarget(21);
                this.navigator.navigateWithOptions(route, "live");
                return Unit.INSTANCE;
            }
            case 13 -> {
                NavigationTarget route = new NavigationTarget(22);
                this.navigator.navigateWithOptions(route, "series");
                return Unit.INSTANCE;
            }
            case 14 -> {
                ApiClient.navigateTo(this.navigator, "movies/search", null, 6);
                return Unit.INSTANCE;
            }
            case 15 -> {
                ApiClient.navigateTo(this.navigator, "settings", null, 6);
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
                this.navigator.navigateWithOptions(route, "live");
                return Unit.INSTANCE;
            }
            case 22 -> {
                NavigationTarget route = new NavigationTarget(26);
                this.navigator.navigateWithOptions(route, "movies");
                return Unit.INSTANCE;
            }
            case 23 -> {
                ApiClient.navigateTo(this.navigator, "series/search", null, 6);
                return Unit.INSTANCE;
            }
            case 24 -> {
                ApiClient.navigateTo(this.navigator, "settings", null, 6);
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
                ApiClient.navigateTo(this.navigator, "player", null, 6);
                return Unit.INSTANCE;
            }
            case 28 -> {
                ApiClient.navigateTo(this.navigator, "catchup/play", null, 6);
                return Unit.INSTANCE;
            }
            default -> {
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            }
        }
    }
}
