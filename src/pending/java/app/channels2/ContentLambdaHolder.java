/*
 * Captures the icon, text, selection state, tint and changed flags for
 * ChannelDetailsScreens.showIconRow, and re-calls it with a Composer when invoked. The Integer
 * argument is only unboxed.
 */
package app.channels2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaHolder implements Function2 {
    public final long tint;
    public final boolean selected;
    public final String text;
    public final int mFlags;
    public final n0.e_2 icon;

    public ContentLambdaHolder(n0.e_2 icon, String text, boolean selected, long tint, int flags) {
        this.icon = icon;
        this.text = text;
        this.selected = selected;
        this.tint = tint;
        this.mFlags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is added to the stored flags, not to the incoming value.
        int changed = O.c_2.e0(this.mFlags | 1);
        ChannelDetailsScreens.showIconRow(this.icon, this.text, this.selected, this.tint, composer, changed);
        return Unit.INSTANCE;
    }
}
