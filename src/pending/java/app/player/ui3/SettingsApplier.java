/*
 * Two-argument callback that calls PlayerComponents.drawToggleIcon with the two captured flags,
 * passing changed with bit 1 set through O.c_2.e0. The constructor takes primary flag, changed,
 * secondary flag in that order, while drawToggleIcon takes the flags last.
 */
package app.player.ui3;

import j4.Function2;
import W3.Unit;

public final class SettingsApplier implements Function2 {
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final int changed;

    public SettingsApplier(boolean primaryFlag, int changed, boolean secondaryFlag) {
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.o_2 composer = (O.o_2) obj;
        ((Number) obj2).intValue();
        PlayerComponents.drawToggleIcon(O.c_2.e0(this.changed | 1), composer, this.primaryFlag, this.secondaryFlag);
        return Unit.INSTANCE;
    }
}
