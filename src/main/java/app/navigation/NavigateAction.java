/*
 * No-argument navigation callback whose index, fixed at construction, picks one fixed action on
 * the NavHostController: push a route, pop the back stack, or pop and then push. Indexes 1, 3, 5,
 * 12 to 15, 22, 24, 25, 27 and 28 all just pop, and indexes 11 and 21 open the same route. Any
 * index outside 0 to 28, including a negative one, takes the default.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0 {
    public final int index;
    public final NavHostController navController;

    public NavigateAction(NavHostController navigator, int i) {
        this.index = i;
        this.navController = navigator;
    }

    @Override
    public final Object invoke() {
        // Each case makes a single controller call, except the default, which makes two; nothing
        // is read back from the controller.
        switch (this.index) {
            case 0:
                // Pushes without navigation options, so calling this again stacks another "player"
                // entry on the back stack.
                this.navController.navigate("player");
                return Unit.INSTANCE;
            case 1:
                // popBackStack's boolean result is ignored, so when nothing can be popped this
                // case silently does nothing.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navController.navigate("dvr/storage");
                return Unit.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                this.navController.navigate("catchup/play");
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                // Same "player" route as index 0, but with navigation options from
                // NavOptionsAction kind 27.
                NavOptionsAction optionsBuilder = new NavOptionsAction(27);
                this.navController.navigate("player", optionsBuilder);
                return Unit.INSTANCE;
            case 7:
                this.navController.navigate("settings");
                return Unit.INSTANCE;
            case 8:
                this.navController.navigate("announcements");
                return Unit.INSTANCE;
            case 9:
                this.navController.navigate("downloads");
                return Unit.INSTANCE;
            case 10:
                this.navController.navigate("settings/account");
                return Unit.INSTANCE;
            case 11:
                this.navController.navigate("settings/profiles");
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
                this.navController.navigate("setup/oneclick");
                return Unit.INSTANCE;
            case 17:
                this.navController.navigate("setup/xtream");
                return Unit.INSTANCE;
            case 18:
                this.navController.navigate("setup/m3u");
                return Unit.INSTANCE;
            case 19:
                this.navController.navigate("setup/qr");
                return Unit.INSTANCE;
            case 20:
                this.navController.navigate("profiles/edit/0");
                return Unit.INSTANCE;
            case 21:
                this.navController.navigate("settings/profiles");
                return Unit.INSTANCE;
            case 22:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 23:
                this.navController.navigate("settings/parental");
                return Unit.INSTANCE;
            case 24:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 25:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                // Indexes 6 and 26 are the only ones that pass navigation options; this one uses
                // NavOptionsAction kind 28.
                NavOptionsAction optionsBuilder2 = new NavOptionsAction(28);
                this.navController.navigate("setup/loading", optionsBuilder2);
                return Unit.INSTANCE;
            case 27:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            // The pop comes first, so the repair screen replaces the current top entry: a stack
            // [A, B] becomes [A, settings/playlist/repair] rather than [A, B,
            // settings/playlist/repair].
            default:
                this.navController.popBackStack();
                this.navController.navigate("settings/playlist/repair");
                return Unit.INSTANCE;
        }
    }
}
