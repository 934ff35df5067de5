/*
 * Stores the arguments of GuideScreenKt.ChannelSection, including the row, its time values, the
 * extras map and the scroll state, so the section can be drawn again on demand. invoke casts its
 * first argument to Composer, ignores the second, and repeats the call with the same values.
 */
package app.guide;

import java.util.Map;

import j4.Function2;

import O.Composer;
import O.ComposerKt;

import s.ScrollState;

import W3.Unit;

public final class GridScreen implements Function2 {
    public final long dayEnd;
    public final Map extras;
    public final int flags;
    public final boolean isSelected;
    public final ScrollState items;
    public final int row;
    public final long spanHours;
    public final long stepHours;
    public final GuideRow timeline;

    public GridScreen(GuideRow guideRow, boolean z, int i, long j, long j2, long j3, Map map, ScrollState scrollState, int i2) {
        this.timeline = guideRow;
        this.isSelected = z;
        this.row = i;
        this.spanHours = j;
        this.dayEnd = j2;
        this.stepHours = j3;
        this.extras = map;
        this.items = scrollState;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The captured flags get their lowest bit set and go through updateChangedFlags before
        // they are handed on.
        int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        GuideScreenKt.ChannelSection(this.timeline, this.isSelected, this.row, this.spanHours, this.dayEnd, this.stepHours, this.extras, this.items, (Composer) obj, changedFlags);
        return Unit.INSTANCE;
    }
}
