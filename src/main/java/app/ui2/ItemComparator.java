/*
 * Sorts ContinueItem objects by their progress updatedAtSec, newest first, by comparing the second
 * argument's value before the first's.
 */
package app.ui2;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    // Most recent progress first
    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((ContinueItem) obj2).getProgress().getUpdatedAtSec(), ((ContinueItem) obj).getProgress().getUpdatedAtSec());
    }
}
