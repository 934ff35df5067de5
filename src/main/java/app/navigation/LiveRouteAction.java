/*
 * Search callback that records the given string on ChannelsViewModel and then navigates to the
 * "live" route; index 0 and every other index take identical steps.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import app.channels2.ChannelsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveRouteAction implements Function1 {
    public final int index;
    public final ChannelsViewModel viewModel;
    public final NavHostController navController;

    public LiveRouteAction(ChannelsViewModel galleryKey, NavHostController episodeLabel, int i) {
        this.index = i;
        this.viewModel = galleryKey;
        this.navController = episodeLabel;
    }

    @Override
    public final Object invoke(Object target) {
        int index = this.index;
        // A non-String argument fails this cast with ClassCastException before anything is
        // recorded.
        String duration = (String) target;
        switch (index) {
            case 0:
                this.viewModel.recordSearch(duration);
                // navigate runs after recordSearch, so the search is already recorded when the
                // route changes.
                this.navController.navigate("live");
                return Unit.INSTANCE;
            default:
                this.viewModel.recordSearch(duration);
                this.navController.navigate("live");
                return Unit.INSTANCE;
        }
    }
}
