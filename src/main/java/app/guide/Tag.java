/*
 * Immutable label paired with a flag that marks it as highlighted.
 */
package app.guide;

public final class Tag {
    public final boolean highlighted;
    public final String label;

    public Tag(String str, boolean z) {
        this.label = str;
        this.highlighted = z;
    }
}
