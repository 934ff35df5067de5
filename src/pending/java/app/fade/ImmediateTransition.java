/*
 * Transition with no duration, used wherever no fade is wanted. run accepts only SuccessResult or
 * ErrorResult.
 */
package app.fade;

import android.graphics.drawable.Drawable;

import app.control.IllegalWhen;
import app.image.request.ErrorResult;
import app.image.request.ImageRequest;
import app.image.request.SuccessResult;
import app.mapping.ImageTarget;

public final class ImmediateTransition implements FadeTransition {
    public final ImageRequest source;
    public final ImageTarget target;

    public ImmediateTransition(ImageTarget imageTarget, ImageRequest imageRequest) {
        this.target = imageTarget;
        this.source = imageRequest;
    }

    @Override
    public final void run() {
        ImageRequest result = this.source;
        // Picks the drawable from a success or from an error result. Any other ImageRequest type
        // throws IllegalWhen.
        if (result instanceof SuccessResult) {
            Drawable drawable = ((SuccessResult) result).drawable;
        } else if (result instanceof ErrorResult) {
            Drawable drawable = ((ErrorResult) result).drawable;
        } else {
            throw new IllegalWhen();
        }
    }
}
