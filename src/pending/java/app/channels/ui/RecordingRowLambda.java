/*
 * Restartable composable call that redraws RecordingContent.IconLabel with a captured text, start
 * and end values and icon.
 */
package app.channels.ui;

import functions.BiFunc;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import util.UnitValue;
import vector.VectorIcon;

public final class RecordingRowLambda implements BiFunc {
    public final String text;
    public final long start;
    public final long end;
    public final VectorIcon icon;
    public final int changed;

    public RecordingRowLambda(String text, long start, long end, VectorIcon icon, int changed) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) changedArg).intValue();
        // Uses the captured flags with the lowest bit forced on through ChangeFlags.update; the
        // Integer given to invoke is unboxed and then ignored.
        int updateChangedFlags = ChangeFlags.update(changed | 1);
        RecordingContent.IconLabel(text, start, end, icon, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
