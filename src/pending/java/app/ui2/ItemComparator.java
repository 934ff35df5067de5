package app.ui2;

import java.util.Comparator;

/**
 * Sorts by timestamp in descending order, so the newest entry comes first.
 */
public final class ItemComparator implements Comparator {
    // Most recent progress first
    @Override
    public final int compare(Object obj, Object obj2) {
        return P.I_2.k(((ContinueItem) obj2).progress.timestamp, ((ContinueItem) obj).progress.timestamp);
    }
}
