/*
 * Opens the system wireless settings screen from the stored Context; both modes run the same
 * steps.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WirelessSettingsAction implements Function0 {
    public final int mode;

    public final Context context;

    public WirelessSettingsAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Any Throwable, such as no activity handling the intent, is swallowed, so the
                // call never throws and simply returns Unit.
                try {
                    Context context = this.context;
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that is not an
                    // Activity, which Android otherwise rejects.
                    context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable unused) {
                }
                return Unit.INSTANCE;
            default:
                try {
                    Context context2 = this.context;
                    context2.startActivity(new Intent("android.settings.WIRELESS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable unused2) {
                }
                return Unit.INSTANCE;
        }
    }
}
