/*
 * Marker dimension with a shared UNDEFINED instance. It overrides only toString, so equality is by
 * identity.
 */
package app.ui.units;

import app.ui3.ComposeScreensKt;

public final class UndefinedDimension extends ComposeScreensKt {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
