package app.ui2;

import android.net.Uri;
import app.navigation.ContentRouteViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LiveUriAction implements Function2 {
    /**
     * Every kind builds and handles the same URI, so the value does not change the result.
     */
    public final int kind;
    public final ContentRouteViewModel controller;

    public LiveUriAction(ContentRouteViewModel contentRouteViewModel, int kind) {
        this.kind = kind;
        this.controller = contentRouteViewModel;
    }

    @Override
    public final Object invoke(Object channelId, Object name) {
        String str = (String) name;
        Unit unit = Unit.INSTANCE;
        // Casting and unboxing throw if channelId is null or not a Long.
        long longValue = ((Long) channelId).longValue();
        switch (this.kind) {
            case 0:
                Uri parse = Uri.parse("streamapp://live/" + longValue + "/" + str);
                this.controller.getPendingRoute().handleDeepLink(parse);
                return unit;
            case 1:
                Uri parse2 = Uri.parse("streamapp://live/" + longValue + "/" + str);
                this.controller.getPendingRoute().handleDeepLink(parse2);
                return unit;
            case 2:
                Uri parse3 = Uri.parse("streamapp://live/" + longValue + "/" + str);
                this.controller.getPendingRoute().handleDeepLink(parse3);
                return unit;
            default:
                Uri parse4 = Uri.parse("streamapp://live/" + longValue + "/" + str);
                this.controller.getPendingRoute().handleDeepLink(parse4);
                return unit;
        }
    }
}
