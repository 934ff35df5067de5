/*
 * Comparator that defers to a wrapped comparator and, only when that reports a tie, orders the two
 * announcements by their expiry time.
 */
package com.telvivik.player.data.announcement;

import app.announcement.Announcement;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ExpiryOrderComparator implements Comparator {
    final Comparator $this_thenByDescending;

    public ExpiryOrderComparator(Comparator comparatorByCase) {
        this.$this_thenByDescending = comparatorByCase;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = this.$this_thenByDescending.compare(first, second);
        if (compare == 0) {
            // Descending by expiry; announcements without one sort as never expiring.
            Long l = ((Announcement) second).getExpiresAtSec();
            if (l == null) {
                l = Long.MAX_VALUE;
            }
            Long l2 = ((Announcement) first).getExpiresAtSec();
            // The second announcement's expiry is the left operand, which reverses the order. With
            // expiries of 100 for first and 200 for second the result is positive, so second sorts
            // ahead, and a missing expiry (Long.MAX_VALUE) goes before both.
            return ComparisonsKt.compareValues(l, l2 != null ? l2 : Long.MAX_VALUE);
        }
        return compare;
    }
}
