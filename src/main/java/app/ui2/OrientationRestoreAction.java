/*
 * Undoes screen changes when a Compose effect is disposed: it puts back a requested orientation
 * and, when asked, shows the system bars again.
 */
package app.ui2;

import android.app.Activity;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class OrientationRestoreAction implements DisposableEffectResult {
    public final Activity activity;
    /**
     * Orientation requested again on dispose, in the form Activity.setRequestedOrientation takes.
     */
    public final int orientation;
    public final boolean reset;
    public final WindowInsetsControllerCompat holder;

    public OrientationRestoreAction(Activity activity, int orientation, boolean reset, WindowInsetsControllerCompat holder) {
        this.activity = activity;
        this.orientation = orientation;
        this.reset = reset;
        this.holder = holder;
    }

    @Override
    public final void dispose() {
        this.activity.setRequestedOrientation(this.orientation);
        // When reset is false the system bars are left as they are, hidden or not.
        if (this.reset) {
            this.holder.show(WindowInsetsCompat.Type.systemBars());
        }
    }
}
