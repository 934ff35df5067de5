/*
 * Replays one of two composable calls, with the Composer passed as the first argument. The
 * constructor used fixes kind: the ScrollState constructor sets 0 and draws
 * GuideScreenKt.TimeRuler, and the String constructor sets 1 and draws
 * ChannelDetailsScreens.drawStorageLabel. Both constructors store their two long values in
 * spanHours and dayEnd, and state holds either the ScrollState or the string.
 */
package app.guide;

import j4.Function2;

import O.Composer;
import O.ComposerKt;

import app.channels2.ChannelDetailsScreens;

import s.ScrollState;

import W3.Unit;

public final class ProgramScreen implements Function2 {
    public final long dayEnd;
    public final int flags;
    public final int kind;
    public final long spanHours;
    public final Object state;

    public ProgramScreen(long j, long j2, ScrollState scrollState, int i) {
        this.kind = 0;
        this.spanHours = j;
        this.dayEnd = j2;
        this.state = scrollState;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed as an Integer, but its value is not used in either
        // branch.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                GuideScreenKt.TimeRuler(this.spanHours, this.dayEnd, (ScrollState) this.state, (Composer) obj, changedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int changedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                ChannelDetailsScreens.drawStorageLabel((String) this.state, this.spanHours, this.dayEnd, (Composer) obj, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * The parameter order differs from the other constructor: the int flags comes third, between
     * the two longs.
     */
    public ProgramScreen(String str, long j, int i, long j2) {
        this.kind = 1;
        this.state = str;
        this.spanHours = j;
        this.dayEnd = j2;
        this.flags = i;
    }
}
