/*
 * Chooses how an image result is shown. Non-success results, and successes whose dataSource is 1,
 * get an ImmediateTransition. All other successes get a DurationFadeTransition of 180 ms without
 * cross-fade.
 */
package app.fade;

import app.image.request.ImageRequest;
import app.image.request.SuccessResult;
import app.mapping.ImageTarget;

public final class FadeTransitionFactory implements FadeTransitionFactoryApi {

    /**
     * Fixed at 180, so the > 0 check in DurationFadeTransition always passes for transitions built
     * here.
     */
    public final int durationMillis = 180;
    public final boolean crossFade = false;

    @Override
    public final FadeTransition create(ImageTarget target, ImageRequest result) {
        if (!(result instanceof SuccessResult)) {
            return new ImmediateTransition(target, result);
        }
        if (((SuccessResult) result).dataSource == 1) {
            return new ImmediateTransition(target, result);
        }
        return new DurationFadeTransition(target, result, this.durationMillis, this.crossFade);
    }

    /**
     * Equality and hashing use only the duration and the cross-fade flag. 1231 and 1237 are the
     * Boolean hash codes, so this factory hashes to 180*31+1237 = 6817.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FadeTransitionFactory)) {
            return false;
        }
        FadeTransitionFactory that = (FadeTransitionFactory) other;
        return this.durationMillis == that.durationMillis && this.crossFade == that.crossFade;
    }

    public final int hashCode() {
        return (this.durationMillis * 31) + (this.crossFade ? 1231 : 1237);
    }
}
