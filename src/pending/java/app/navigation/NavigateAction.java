package app.navigation;

import functions.Function0;
import nav.ApiClient;
import util.Unit;

/**
 * Parameterless navigation actions chosen by index. Index 6 and index 26 use NavOptionsAction
 * builders, and unlisted indices pop the back stack, then open playlist repair.
 */
public final class NavigateAction implements Function0 {
    public final int index;
    public final ApiClient navController;

    public NavigateAction(ApiClient navigator, int i) {
        this.index = i;
        this.navController = navigator;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ApiClient.navigate(this.navController, "player", null, 6);
                return Unit.INSTANCE;
            case 1:
                // Several indices only pop the back stack. They stay distinct so each call site
                // keeps its own number; merging them would renumber callers.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                ApiClient.navigate(this.navController, "dvr/storage", null, 6);
                return Unit.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                ApiClient.navigate(this.navController, "catchup/play", null, 6);
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                // Navigation to "player" uses builder option 27 instead of the default options
                // passed through the trailing 6.
                NavOptionsAction optionsBuilder = new NavOptionsAction(27);
                this.navController.navigateWithBuilder(optionsBuilder, "player");
                return Unit.INSTANCE;
            case 7:
                ApiClient.navigate(this.navController, "settings", null, 6);
                return Unit.INSTANCE;
            case 8:
                ApiClient.navigate(this.navController, "announcements", null, 6);
                return Unit.INSTANCE;
            case 9:
                ApiClient.navigate(this.navController, "downloads", null, 6);
                return Unit.INSTANCE;
            case 10:
                ApiClient.navigate(this.navController, "settings/account", null, 6);
                return Unit.INSTANCE;
            case 11:
                ApiClient.navigate(this.navController, "settings/profiles", null, 6);
                return Unit.INSTANCE;
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 15:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 16:
                ApiClient.navigate(this.navController, "setup/oneclick", null, 6);
                return Unit.INSTANCE;
            case 17:
                ApiClient.navigate(this.navController, "setup/xtream", null, 6);
                return Unit.INSTANCE;
            case 18:
                ApiClient.navigate(this.navController, "setup/m3u", null, 6);
                return Unit.INSTANCE;
            case 19:
                ApiClient.navigate(this.navController, "setup/qr", null, 6);
                return Unit.INSTANCE;
            case 20:
                // The route embeds id 0 and always opens the same profile edit path.
                ApiClient.navigate(this.navController, "profiles/edit/0", null, 6);
                return Unit.INSTANCE;
            case 21:
                ApiClient.navigate(this.navController, "settings/profiles", null, 6);
                return Unit.INSTANCE;
            case 22:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 23:
                ApiClient.navigate(this.navController, "settings/parental", null, 6);
                return Unit.INSTANCE;
            case 24:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 25:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                NavOptionsAction optionsBuilder2 = new NavOptionsAction(28);
                this.navController.navigateWithBuilder(optionsBuilder2, "setup/loading");
                return Unit.INSTANCE;
            case 27:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            // The pop runs before the navigate, so repair replaces the current entry instead of
            // stacking on top of it.
            default:
                this.navController.popBackStack();
                ApiClient.navigate(this.navController, "settings/playlist/repair", null, 6);
                return Unit.INSTANCE;
        }
    }
}
