/*
 * Calls one of two download screen functions with the same captured onClick, onRetry and state:
 * kind 0 calls DownloadUiKt.renderDownloadScreen, and any other kind calls
 * DownloadComponentsKt.DownloadsScreen.
 */
package app.ui2;

import app.download.ui.DownloadComponentsKt;
import app.download.ui.PlayerViewModel;

public final class ContentUpdater implements j4.Function2 {
    public final int kind;
    public final j4.Function0 onClick;
    public final j4.Function1 onRetry;
    public final PlayerViewModel state;
    public final int index;

    public ContentUpdater(j4.Function0 function0, j4.Function1 function1, PlayerViewModel playerViewModel, int i, int i2) {
        this.kind = i2;
        this.onClick = function0;
        this.onRetry = function1;
        this.state = playerViewModel;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // obj2 is only unboxed as an Integer and then discarded; any other type throws
        // ClassCastException.
        O.o_2 composer = (O.o_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // index | 1 sets the lowest bit before the value goes to O.c_2.e0: index 4 passes
                // 5, and index 5 stays 5.
                int changed = O.c_2.e0(index | 1);
                DownloadUiKt.renderDownloadScreen(onClick, onRetry, state, composer, changed);
                return W3.Unit.a;
            }
            default: {
                int changed = O.c_2.e0(index | 1);
                DownloadComponentsKt.DownloadsScreen(onClick, onRetry, state, composer, changed);
                return W3.Unit.a;
            }
        }
    }
}
