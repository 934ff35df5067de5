/*
 * An immutable value that holds one count and is marked as a ShownFirstMarker. Its equality, hash
 * and text form all depend only on that count.
 */
package app.ui.hide;

public final class HiddenCount implements ShownFirstMarker {
    public final int count;

    public HiddenCount(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HiddenCount)) {
            return false;
        }
        HiddenCount other = (HiddenCount) o;
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        // The count itself is the hash, so equal counts always give equal hashes.
        return count;
    }

    @Override
    public final String toString() {
        return "Hidden(count=" + count + ")";
    }
}
