/*
 * Transition for an image result with a fixed fade length. run reads the drawable and scale from
 * the request and creates a FadeAnimation with the stored duration and cross-fade flag.
 */
package app.fade;

import android.graphics.drawable.Drawable;

import app.anim.FadeAnimation;
import app.control.IllegalWhen;
import app.image.request.ErrorResult;
import app.image.request.ImageRequest;
import app.image.request.SuccessResult;
import app.mapping.ImageTarget;

public final class DurationFadeTransition implements FadeTransition {
    public final boolean crossFade;
    public final int durationMillis;
    public final ImageRequest source;
    public final ImageTarget target;

    public DurationFadeTransition(ImageTarget imageTarget, ImageRequest imageRequest, int i, boolean z) {
        this.target = imageTarget;
        this.source = imageRequest;
        this.durationMillis = i;
        this.crossFade = z;
        // Zero or negative durations are rejected at construction, so run never sees them. The
        // fields are assigned before this check.
        if (i <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override
    public final void run() {
        ImageRequest imageRequest = this.source;
        Drawable drawable = imageRequest.getDrawable();
        int scale = imageRequest.getRequest().scale;
        boolean isSuccess = imageRequest instanceof SuccessResult;
        // False only for a success marked as cached. Every error result gets true.
        boolean exactSize = !isSuccess || !((SuccessResult) imageRequest).isCached;
        new FadeAnimation(drawable, scale, this.durationMillis, exactSize, this.crossFade);
        // Only SuccessResult and ErrorResult are accepted. Any other result type throws
        // IllegalWhen, after the FadeAnimation has already been created.
        if (!isSuccess && !(imageRequest instanceof ErrorResult)) {
            throw new IllegalWhen();
        }
    }
}
