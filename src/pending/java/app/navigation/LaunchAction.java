/*
 * Stores a delay, a ProfileViewModel, a lifecycle owner and flags. Each call to h forwards them,
 * along with the composer from its first argument, to ComposeScreensKt.renderProfileDetail. It
 * then returns W3.B_2.a.
 */
package app.navigation;

import app.profile.ui.ProfileViewModel;
import app.ui.layout.ComposeScreensKt;

public final class LaunchAction implements j4.e_2 {
    public final long delayMillis;
    public final ProfileViewModel session;
    public final androidx.lifecycle.c0_2 lifecycleOwner;
    public final int resourceFlags;

    public LaunchAction(long delayMillis, ProfileViewModel profileViewModel, androidx.lifecycle.c0_2 owner, int i) {
        this.delayMillis = delayMillis;
        this.session = profileViewModel;
        this.lifecycleOwner = owner;
        this.resourceFlags = i;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // The first argument must be an O.o_2 or this cast throws.
        O.o_2 composer = (O.o_2) obj;
        // OR-ing in 1 sets the lowest bit whatever the stored flags are; for example 6 becomes 7
        // and 7 stays 7.
        int changed = O.c_2.e0(this.resourceFlags | 1);
        ComposeScreensKt.renderProfileDetail(this.delayMillis, this.session, this.lifecycleOwner, composer, changed);
        return W3.B_2.a;
    }
}
