/*
 * Stores three values fixed at construction: a y_2 value, a ComponentName for SystemJobService
 * within this app, and a flag for persisting across reboot. The static block passes the class name
 * to x_2.d once, when the class loads.
 */
package app.jobscheduler;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import b2.x_2;
import b2.y_2;

public final class SystemJobInfoConverter {
    public final y_2 mWorkSpec;
    public final ComponentName mWorkServiceComponent;
    public final boolean mIsPersistedOnReboot;

    static {
        x_2.d("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context, y_2 workSpec, boolean isPersistedOnReboot) {
        this.mWorkSpec = workSpec;
        // The ComponentName is built from the application context; it holds only the package name
        // and the service class name.
        this.mWorkServiceComponent = new ComponentName(context.getApplicationContext(), (Class<?>) SystemJobService.class);
        this.mIsPersistedOnReboot = isPersistedOnReboot;
    }
}
