package app.ui2;

import android.app.Activity;

/**
 * Restores the stored orientation on the activity, and calls h0 on the holder's value only when
 * reset is true.
 */
public final class OrientationRestoreAction implements O.D_2 {
    public final Activity activity;
    public final int orientation;
    public final boolean reset;
    public final e0.f_2 holder;

    public OrientationRestoreAction(Activity activity, int orientation, boolean reset, e0.f_2 holder) {
        this.activity = activity;
        this.orientation = orientation;
        this.reset = reset;
        this.holder = holder;
    }

    @Override
    public final void a() {
        this.activity.setRequestedOrientation(this.orientation);
        if (this.reset) {
            ((P.F_2) this.holder.e).h0();
        }
    }
}
