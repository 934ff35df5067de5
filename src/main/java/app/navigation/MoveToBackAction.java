/*
 * No-argument callback that sends the activity's whole task to the background instead of finishing
 * it; a null activity makes it a no-op, and both index branches behave the same.
 */
package app.navigation;

import android.app.Activity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MoveToBackAction implements Function0 {
    public final int index;
    public final Activity activity;

    public MoveToBackAction(Activity currentActivity, int i) {
        this.index = i;
        this.activity = currentActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Activity activity = this.activity;
                if (activity != null) {
                    // Passing true moves the task even when this activity is not the task's root.
                    activity.moveTaskToBack(true);
                }
                return Unit.INSTANCE;
            default:
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    activity2.moveTaskToBack(true);
                }
                return Unit.INSTANCE;
        }
    }
}
