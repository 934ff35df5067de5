/*
 * Draws a circular progress indicator: a full ring in a fixed color, then over it a
 * primary-colored sweep whose length follows progress.
 */
package app.player.ui3;

import app.announcement.GraphicsHelpersKt;
import h0.ColorValues;
import j0.DrawScope;
import j0.Stroke;
import j4.Function1;
import T2.ColorProvider;
import util.Unit;

public final class ProgressRingDrawer implements Function1 {
    public final float progress;

    public ProgressRingDrawer(float progress) {
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Both passes share one stroke, whose width is 4 converted with toPx for this draw scope.
        Stroke stroke = new Stroke(drawScope.toPx(4), 0.0f, 1, 0, null, 26);
        // full background ring, then the progress arc starting at the top
        GraphicsHelpersKt.drawPathWithDefaults(drawScope, ColorValues.fromArgb(620756991), 0.0f, 360.0f, 0L, 0L, stroke, 880);
        // The sweep is progress times 360 degrees, so 0.25 gives 90 and 1.0 gives a full circle.
        GraphicsHelpersKt.drawPathWithDefaults(drawScope, ColorProvider.primary(), -90.0f, this.progress * 360.0f, 0L, 0L, stroke, 880);
        return Unit.INSTANCE;
    }
}
