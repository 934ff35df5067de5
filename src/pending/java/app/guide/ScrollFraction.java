/*
 * Turns the current scroll position into a scaled integer: the position divided by fraction and
 * then truncated, so 300 divided by 1.5 gives 200.
 */
package app.guide;

import j4.Function0;

import s.ScrollState;

public final class ScrollFraction implements Function0 {
    public final float fraction;
    public final ScrollState scrollState;

    public ScrollFraction(ScrollState scrollState, float f) {
        this.scrollState = scrollState;
        this.fraction = f;
    }

    @Override
    public final Object invoke() {
        return (int) (this.scrollState.valueState.getIntValue() / this.fraction);
    }
}
