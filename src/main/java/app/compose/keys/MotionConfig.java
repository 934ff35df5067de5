/*
 * Immutable value holding four motion settings, with equality and hashing over all four fields.
 */
package app.compose.keys;

/**
 * Motion settings: scrolling, animation reduction, focus scale and hero crossfade.
 */
public final class MotionConfig {
    public final boolean smoothScrolling;
    public final boolean reduceAnimations;
    public final float focusScale;
    public final boolean heroCrossfade;

    public MotionConfig(boolean smoothScrolling, boolean reduceAnimations, float focusScale, boolean heroCrossfade) {
        this.smoothScrolling = smoothScrolling;
        this.reduceAnimations = reduceAnimations;
        this.focusScale = focusScale;
        this.heroCrossfade = heroCrossfade;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MotionConfig)) {
            return false;
        }
        MotionConfig other = (MotionConfig) o;
        boolean otherSmoothScrolling = other.smoothScrolling;
        if (smoothScrolling != otherSmoothScrolling) {
            return false;
        }
        if (reduceAnimations != other.reduceAnimations) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based Float.hashCode used below.
        if (Float.compare(focusScale, other.focusScale) != 0) {
            return false;
        }
        return heroCrossfade == other.heroCrossfade;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the standard Boolean hash values for true and false. With every flag
        // false and focusScale 0, this gives 1237*32*31 = 1227104, and the final hash is
        // 1227104*31 + 1237 = 38041461.
        int result = ((smoothScrolling ? 1231 : 1237) * 31 + (reduceAnimations ? 1231 : 1237)) * 31;
        return (Float.hashCode(focusScale) + result) * 31 + (heroCrossfade ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "MotionConfig(smoothScrolling=" + smoothScrolling + ", reduceAnimations=" + reduceAnimations + ", focusScale=" + focusScale
                + ", heroCrossfade=" + heroCrossfade + ")";
    }
}
