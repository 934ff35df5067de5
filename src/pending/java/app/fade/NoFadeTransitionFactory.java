/*
 * Factory that gives every result an ImmediateTransition, whatever its type or data source.
 */
package app.fade;

import app.image.request.ImageRequest;
import app.mapping.ImageTarget;

public final class NoFadeTransitionFactory implements FadeTransitionFactoryApi {

    @Override
    public final FadeTransition create(ImageTarget target, ImageRequest result) {
        return new ImmediateTransition(target, result);
    }

    /**
     * All instances compare equal and share the class's hash code, since they hold no state.
     */
    public final boolean equals(Object other) {
        return other instanceof NoFadeTransitionFactory;
    }

    public final int hashCode() {
        return NoFadeTransitionFactory.class.hashCode();
    }
}
