/*
 * Bring-into-view handler backed by an Android View. It moves the supplied rect into root
 * coordinates and asks the view to show that area on screen. No suspension happens, and Unit is
 * returned directly.
 */
package app.bringintoview;

import android.graphics.Rect;
import android.view.View;

import app.func.Function0;
import app.geometry.FloatRect;
import app.lambda.ContinuationImpl;
import app.player.layout.CollectProfileEffect;
import app.player.layout.LayoutHelper;
import app.player.layout.ViewNode;
import app.util.Unit;

public final class RectRequester implements BringIntoViewRequest {
    public final ViewNode node;

    public RectRequester(ViewNode viewNode) {
        this.node = viewNode;
    }

    @Override
    public final Object bringIntoView(CollectProfileEffect coordinates, Function0 rectProvider, ContinuationImpl continuation) {
        View view = LayoutHelper.requireView(this.node);
        // Root position of the coordinates' origin. It is used as the shift that puts the rect
        // into root space before the rect reaches the View.
        long offset = coordinates.localToRoot(0L);
        FloatRect floatRect = (FloatRect) rectProvider.invoke();
        // A null rect from the supplier means nothing is requested. The method still returns Unit.
        FloatRect rect = floatRect != null ? floatRect.translate(offset) : null;
        if (rect != null) {
            // Edges are cast to int, truncating fractions (10.7 becomes 10). Passing false for
            // immediate lets the view scroll smoothly instead of jumping.
            view.requestRectangleOnScreen(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom), false);
        }
        return Unit.INSTANCE;
    }
}
