/*
 * Contract for revealing a rectangle: it takes layout coordinates, a supplier of the rect and a
 * continuation, and may suspend.
 */
package app.bringintoview;

import app.func.Function0;
import app.lambda.ContinuationImpl;
import app.player.layout.CollectProfileEffect;

public interface BringIntoViewRequest {
    Object bringIntoView(CollectProfileEffect coordinates, Function0 rectProvider, ContinuationImpl continuation);
}
