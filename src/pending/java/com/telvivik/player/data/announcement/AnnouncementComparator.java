/*
 * Compares two announcements with the wrapped comparator first, and looks at their times only when
 * that comparator returns 0.
 */
package com.telvivik.player.data.announcement;

import java.util.Comparator;

import app.announcement.Announcement;

import app.channels.ResultKt;

import app.homescreen.ComparatorByCase;

// Breaks ties of the base ordering by start time (or expiry), newest first.
public final class AnnouncementComparator implements Comparator {
    final Comparator $this_thenByDescending;

    public AnnouncementComparator(ComparatorByCase comparator) {
        this.$this_thenByDescending = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int primary = this.$this_thenByDescending.compare(a, b);
        if (primary != 0) {
            return primary;
        }
        // The key falls back from startsAtSec to expiresAtSec and then to 0, so an announcement
        // with neither sorts after any with a positive time.
        Long secondKey = ((Announcement) b).startsAtSec;
        if (secondKey == null) {
            secondKey = ((Announcement) b).expiresAtSec;
            if (secondKey == null) {
                secondKey = 0L;
            }
        }
        Long firstKey = ((Announcement) a).startsAtSec;
        if (firstKey == null) {
            firstKey = ((Announcement) a).expiresAtSec;
            if (firstKey == null) {
                firstKey = 0L;
            }
        }
        // The arguments are swapped to sort in descending order: a at 100 and b at 200 give a
        // positive result, which places b first.
        return ResultKt.compareValues(secondKey, firstKey);
    }
}
