/*
 * Contract for building a FadeTransition from a target and an image result, with a shared NONE
 * factory that never fades.
 */
package app.fade;

import app.image.request.ImageRequest;
import app.mapping.ImageTarget;

public interface FadeTransitionFactoryApi {
    FadeTransition create(ImageTarget target, ImageRequest result);

    NoFadeTransitionFactory NONE = new NoFadeTransitionFactory();
}
