/*
 * Orders TagSummary objects by their getName values, using the wrapped comparator on those names.
 */
package com.telvivik.player.data.hide;

import java.util.Comparator;

public final class OrderedByIdComparator implements Comparator {
    final /* synthetic */ Comparator comparator;

    public OrderedByIdComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(java.lang.Object obj, java.lang.Object obj2) {
        // Both arguments are cast to TagSummary, so any other element type throws
        // ClassCastException.
        return this.comparator.compare(((TagSummary) obj).getName(), ((TagSummary) obj2).getName());
    }
}
