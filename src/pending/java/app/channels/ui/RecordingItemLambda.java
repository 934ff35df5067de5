/*
 * Restartable composable call that redraws RecordingContent.BadgeLabel with the captured text,
 * start, end, flag, change flags and defaults mask.
 */
package app.channels.ui;

import functions.BiFunc;
import runtime.ChangeFlags;
import runtime.ComposeContext;
import util.UnitValue;

public final class RecordingItemLambda implements BiFunc {
    public final String text;
    public final long start;
    public final long end;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public RecordingItemLambda(String text, long start, long end, boolean flag, int changed, int defaults) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) changedArg).getClass();
        // Forwards the captured flags with the lowest bit forced on through ChangeFlags.update and
        // the defaults value unchanged; the passed Integer is only checked for null.
        int updateChangedFlags = ChangeFlags.update(changed | 1);
        boolean flag = this.flag;
        int defaults = this.defaults;
        RecordingContent.BadgeLabel(text, start, end, flag, composer, updateChangedFlags, defaults);
        return UnitValue.INSTANCE;
    }
}
