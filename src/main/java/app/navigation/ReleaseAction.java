/*
 * No-argument callback that calls clearAccount on the home view model; index 0 and every other
 * index do exactly the same, and each call returns Unit.
 */
package app.navigation;

import app.home.HomeViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ReleaseAction implements Function0 {
    public final int index;
    public final HomeViewModel target;

    public ReleaseAction(HomeViewModel currentJob, int i) {
        this.index = i;
        this.target = currentJob;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.target.clearAccount();
                return Unit.INSTANCE;
            default:
                this.target.clearAccount();
                return Unit.INSTANCE;
        }
    }
}
