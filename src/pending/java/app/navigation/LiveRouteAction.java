package app.navigation;

import app.channels2.ChannelsViewModel;
import functions.Function1;
import nav.ApiClient;
import util.Unit;

/**
 * Search callback for the channels screens. It takes a String query, records it on the view model
 * and navigates to "live".
 */
public final class LiveRouteAction implements Function1 {
    public final int index;
    public final ChannelsViewModel viewModel;
    public final ApiClient navController;

    /**
     * Field assignment follows constructor order: view model, controller, then index.
     */
    public LiveRouteAction(ChannelsViewModel galleryKey, ApiClient episodeLabel, int i) {
        this.index = i;
        this.viewModel = galleryKey;
        this.navController = episodeLabel;
    }

    @Override // functions.Function1
    public final Object invoke(Object target) {
        int index = this.index;
        // The argument is cast to String. Any other type throws ClassCastException before anything
        // is recorded.
        String duration = (String) target;
        switch (index) {
            // Both indices behave the same way. The search is recorded before navigating, so it is
            // stored even if navigation changes the screen.
            case 0:
                this.viewModel.recordSearch(duration);
                ApiClient.navigate(this.navController, "live", null, 6);
                return Unit.INSTANCE;
            default:
                this.viewModel.recordSearch(duration);
                ApiClient.navigate(this.navController, "live", null, 6);
                return Unit.INSTANCE;
        }
    }
}
