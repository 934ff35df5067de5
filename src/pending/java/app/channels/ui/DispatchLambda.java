/*
 * Restartable composable call that draws one of three title composables with a captured int and
 * text: mode 0 LabelsKt.SectionTitle, mode 1 HideScreenKt.ScreenTitle, any other mode
 * RenewComposablesKt.SectionHeader. Each passes the captured change flags with the lowest bit
 * forced on through ChangeFlags.update.
 */
package app.channels.ui;

import app.channels.LabelsKt;
import app.ui.hide.HideScreenKt;
import ui.renew.RenewComposablesKt;
import functions.BiFunc;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import util.UnitValue;

public final class DispatchLambda implements BiFunc {
    public final int mode;
    public final String text;
    public final int value;
    public final int changed;

    /**
     * This constructor takes the mode explicitly, so 0 or 1 select the first two branches and
     * other values the third.
     */
    public DispatchLambda(int value, int changed, int mode, String text) {
        this.mode = mode;
        this.text = text;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        ComposeContext composer = (ComposeContext) composerArg;
        Integer num = (Integer) changedArg;
        switch (mode) {
            case 0:
                {
                    num.intValue();
                    int updateChangedFlags = ChangeFlags.update(changed | 1);
                    String text = this.text;
                    LabelsKt.SectionTitle(value, updateChangedFlags, composer, text);
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    num.intValue();
                    int updateChangedFlags = ChangeFlags.update(changed | 1);
                    String text = this.text;
                    HideScreenKt.ScreenTitle(value, updateChangedFlags, composer, text);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    // Only checks the Integer for null through getClass; the first two branches
                    // unbox it instead, which throws the same way on null.
                    num.getClass();
                    int updateChangedFlags = ChangeFlags.update(changed | 1);
                    RenewComposablesKt.SectionHeader(value, updateChangedFlags, composer, this.text);
                    return UnitValue.INSTANCE;
                }
        }
    }

    /**
     * The three-argument constructor always selects mode 2, the SectionHeader branch.
     */
    public DispatchLambda(int value, int changed, String text) {
        this.mode = 2;
        this.value = value;
        this.text = text;
        this.changed = changed;
    }
}
