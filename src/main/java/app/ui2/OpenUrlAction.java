/*
 * Click handler that opens the stored URL through RenewUi with the stored context.
 */
package app.ui2;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OpenUrlAction implements Function0 {
    public final Context context;
    public final String url;
    public final int kind;

    public OpenUrlAction(String str, Context context, int i) {
        this.kind = i;
        this.url = str;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // All three branches make the same openUrl call with the same context and url, so the kind
        // value does not change what happens.
        switch (kind) {
            case 0:
                RenewUi.INSTANCE.openUrl(this.context, this.url);
                return Unit.INSTANCE;
            case 1:
                RenewUi.INSTANCE.openUrl(this.context, this.url);
                return Unit.INSTANCE;
            default:
                RenewUi.INSTANCE.openUrl(this.context, this.url);
                return Unit.INSTANCE;
        }
    }
}
