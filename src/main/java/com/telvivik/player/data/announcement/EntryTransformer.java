/*
 * One Function1 that does one of two jobs, chosen by the constructor that built it. The (int,
 * long) form returns an updated announcement cache entry, and the (long, int) form tests whether a
 * catch-up programme is available.
 */
package com.telvivik.player.data.announcement;

import com.telvivik.player.data.catchup.CatchupRules;
import com.telvivik.player.data.catchup.CatchupProgramme;
import kotlin.jvm.functions.Function1;

public final class EntryTransformer implements Function1<Object, Object> {
    public final long longValue;
    /**
     * Set to 0 by the (int, long) constructor and to 1 by the (long, int) one; invoke branches on
     * this value.
     */
    public final int switching_field;
    public final int intValue;

    public EntryTransformer(int i, long j) {
        this.switching_field = 0;
        this.intValue = i;
        this.longValue = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                AnnouncementCache.Entry entry = (AnnouncementCache.Entry) obj;
                // Keeps the five existing timestamps, replaces the first and seventh copy
                // arguments with intValue and longValue, and counts one more showing, so a
                // showCount of 2 becomes 3.
                return entry.copy(this.intValue, entry.getSeenAtSec(), entry.getReadAtSec(), entry.getDismissedAtSec(), entry.getAcknowledgedAtSec(), entry.getActionClickedAtSec(), Long.valueOf(this.longValue), entry.getShowCount() + 1);
            default:
                return Boolean.valueOf(CatchupRules.INSTANCE.isAvailable((CatchupProgramme) obj, this.longValue, this.intValue));
        }
    }

    public EntryTransformer(long j, int i) {
        this.switching_field = 1;
        this.longValue = j;
        this.intValue = i;
    }
}
