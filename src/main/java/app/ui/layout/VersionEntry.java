/*
 * Version record ordered by major number, then minor; label and description take no part in
 * ordering.
 */
package app.ui.layout;

public final class VersionEntry implements Comparable {
    public final int major;
    public final int minor;
    public final String label;
    public final String description;

    public VersionEntry(int major, int minor, String label, String description) {
        this.major = major;
        this.minor = minor;
        this.label = label;
        this.description = description;
    }

    @Override
    public int compareTo(Object o) {
        VersionEntry other = (VersionEntry) o;
        // Example: (2,5) against (2,3) gives majorDiff 0, so 5 - 3 = 2 and the first sorts after.
        int majorDiff = major - other.major;
        return majorDiff != 0 ? majorDiff : minor - other.minor;
    }
}
