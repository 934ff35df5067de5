/*
 * Immutable value holding a count, compared by that count alone; hashCode returns the count
 * itself, so equal states hash alike.
 */
package app.ui.hide;

public final class ShownState implements ShownFirstMarker {

    public final int count;

    public ShownState(int i) {
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShownState)) {
            return false;
        }
        ShownState shownFirstMarker = (ShownState) obj;
        return this.count == shownFirstMarker.count;
    }

    @Override
    public final int hashCode() {
        return count;
    }

    @Override
    public final String toString() {
        // Yields text such as Shown(count=3) for a count of 3.
        StringBuilder sb = new StringBuilder();
        sb.append("Shown(count=");
        sb.append(count);
        sb.append(')');
        return sb.toString();
    }
}
