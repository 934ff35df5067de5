/*
 * Fixed FlingSpec values: start and end sizes of 16, a minimum scale of 2, durations of 300 and
 * 400 milliseconds, a zero initial offset, and no upper bound, since the maximum is
 * Float.MAX_VALUE.
 */
package app.player.layout;

import app.flow.FlingSpec;

public final class FlingConfig implements FlingSpec {

    @Override
    public final float getStartSize() {
        return 16.0f;
    }

    @Override
    public final float getMinScale() {
        return 2.0f;
    }

    @Override
    public final float getEndSize() {
        return 16.0f;
    }

    @Override
    public final long getShortDurationMillis() {
        return 300L;
    }

    @Override
    public final long getLongDurationMillis() {
        return 400L;
    }

    @Override
    public final long getInitialOffset() {
        return 0L;
    }

    @Override
    public final float getMaxValue() {
        return Float.MAX_VALUE;
    }
}
