/*
 * Positive pixel size with value equality: two instances are equal when their pixel counts match,
 * and the count also serves as the hash code and the string form.
 */
package app.ui.units;

import app.ui3.ComposeScreensKt;

public final class PixelDimension extends ComposeScreensKt {
    public final int pixels;

    public PixelDimension(int px) {
        this.pixels = px;
        // Zero and negative sizes are rejected after the field is assigned: new PixelDimension(0)
        // throws IllegalArgumentException, while new PixelDimension(48) prints as "48".
        if (!(px > 0)) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return (other instanceof PixelDimension) && this.pixels == ((PixelDimension) other).pixels;
    }

    @Override
    public final int hashCode() {
        return this.pixels;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.pixels);
    }
}
