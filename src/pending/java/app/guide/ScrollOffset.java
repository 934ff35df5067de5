/*
 * Gives the scroll position moved back by spanHours, kept within 0 to dayEnd and rounded: position
 * 500 with spanHours 120 and dayEnd 300 gives 380, which is clamped to 300.
 */
package app.guide;

import j4.Function0;

import l4.MathUtils;

import P1.Conversions;

import s.ScrollState;

public final class ScrollOffset implements Function0 {
    public final float dayEnd;
    public final float spanHours;
    public final ScrollState scrollState;

    public ScrollOffset(ScrollState scrollState, float f, float f2) {
        this.scrollState = scrollState;
        this.spanHours = f;
        this.dayEnd = f2;
    }

    @Override
    public final Object invoke() {
        return MathUtils.roundToInt(Conversions.coerceIn(this.scrollState.valueState.getIntValue() - this.spanHours, 0.0f, this.dayEnd));
    }
}
