/*
 * Restartable composable call that redraws LabelsKt.LabeledRange with the captured label, value,
 * range bounds and flag.
 */
package app.channels.ui;

import app.channels.LabelsKt;
import functions.BiFunc;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import util.UnitValue;

public final class ComposeTextLambda implements BiFunc {
    public final String label;
    public final String value;
    public final long from;
    public final long to;
    public final boolean flag;
    public final int changed;

    public ComposeTextLambda(String label, String value, long from, long to, boolean flag, int changed) {
        this.label = label;
        this.value = value;
        this.from = from;
        this.to = to;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) changedArg).intValue();
        // The captured flags, not the ones passed in, are forwarded with their lowest bit forced
        // on through ChangeFlags.update; the passed Integer is only unboxed, so a null there
        // throws.
        int updateChangedFlags = ChangeFlags.update(changed | 1);
        LabelsKt.LabeledRange(label, value, from, to, flag, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
