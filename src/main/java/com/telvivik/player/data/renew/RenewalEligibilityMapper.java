/*
 * Maps one playlist either to an ExpiringRenewItem, when its subscription end is close enough for
 * a reminder, or to null. The expiry in seconds is turned into milliseconds, whole local calendar
 * days left are counted with RenewalDateUtil.toEpochDay, and the configured reminder days choose a
 * threshold. An expiry already reached gets ENDED instead. A saved dismissal for the same playlist
 * and the same expiry can then hide the item, either through a snooze or because that same
 * threshold was dismissed.
 */
package com.telvivik.player.data.renew;

import com.telvivik.player.data.config.RenewConfig;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import app.data.model.Playlist;

public final class RenewalEligibilityMapper implements Function1 {
    public final long nowMs;
    public final TimeZone timeZone;
    public final RenewConfig renewConfig;
    /**
     * Dismissals keyed by playlist id and looked up for each playlist in invoke.
     */
    public final Map dismissals;
    public final long sessionMs;

    public RenewalEligibilityMapper(long nowMs, TimeZone timeZone, RenewConfig config, Map dismissals, long sessionMs) {
        super();
        this.nowMs = nowMs;
        this.timeZone = timeZone;
        this.renewConfig = config;
        this.dismissals = dismissals;
        this.sessionMs = sessionMs;
    }

    @Override
    public final Object invoke(Object obj) {
        Playlist it = (Playlist) obj;
        Long valueOf = it.getExpiresAtEpochSec();
        if (valueOf != null) {
            // An expiry of zero or less counts as no expiry, so the playlist maps to null.
            if (valueOf.longValue() <= 0L) {
                valueOf = null;
            }
            if (valueOf != null) {
                long expSec = valueOf;
                List list = renewConfig.getDays();
                // expSec is a long, so the multiply runs in long arithmetic and large epoch
                // seconds do not overflow.
                long expMs = 1000 * expSec;
                long nowMs = this.nowMs;
                TimeZone timeZone = this.timeZone;
                Integer threshold;
                if (expMs > nowMs) {
                    // Counts calendar days in the given zone, not 24-hour spans. For example, now
                    // at 23:00 and expiry at 00:30 the next day gives 1.
                    int horizonDays = (int) (RenewalDateUtil.toEpochDay(expMs, timeZone) - RenewalDateUtil.toEpochDay(nowMs, timeZone));
                    // Sorted largest first and scanned from the end: picks the smallest reminder day still covering the days left.
                    List sorted = CollectionsKt.sortedWith(list, ComparisonsKt.reverseOrder());
                    ListIterator iterator = sorted.listIterator(sorted.size());
                    while (true) {
                        Object day;
                        if (iterator.hasPrevious()) {
                            day = iterator.previous();
                            // Example: days [1, 7, 3] sort to [7, 3, 1]. With a horizon of 2, the
                            // scan skips 1 because 2 > 1 and keeps 3. A horizon of 10 exceeds
                            // every entry, and an empty list has no entries, so both leave null
                            // and the playlist maps to null.
                            if (horizonDays > ((Number) day).intValue()) {
                                continue;
                            }
                        } else {
                            day = null;
                        }
                        threshold = (Integer) day;
                        break;
                    }
                } else {
                    // An expiry at or before now gets ENDED (-1), whatever days are configured.
                    threshold = RenewalDateUtil.ENDED;
                }
                if (threshold != null) {
                    int intValue = threshold;
                    Long key = it.getId();
                    RenewDismissal dismissal = (RenewDismissal) dismissals.get(key);
                    // A dismissal only counts for the expiry it was made for.
                    if (dismissal == null || dismissal.getForEndEpochSec() != expSec) {
                        dismissal = null;
                    }
                    if (dismissal != null && dismissal.getSnoozeUntilEpochDay() != null) {
                        long snoozedUntil = dismissal.getSnoozeUntilEpochDay();
                        // While sessionMs is below the stored snooze value, the reminder stays
                        // hidden.
                        if (sessionMs < snoozedUntil) {
                            return null;
                        }
                    }
                    if (dismissal != null && dismissal.getStep() != null) {
                        Integer dismissedThreshold = dismissal.getStep();
                        // Dismissing one threshold hides only that threshold, so moving from 7
                        // days to 3 shows the reminder again. An ENDED threshold cannot be hidden
                        // this way.
                        if (dismissedThreshold != null && dismissedThreshold.intValue() == intValue && intValue != -1) {
                            return null;
                        }
                    }
                    // Recomputed here because horizonDays exists only in the unexpired branch. For
                    // an ended expiry the value is zero or negative.
                    int daysLeft = (int) (RenewalDateUtil.toEpochDay(expMs, timeZone) - RenewalDateUtil.toEpochDay(nowMs, timeZone));
                    return new ExpiringRenewItem(daysLeft, intValue, it.getId(), expSec, it.getName());
                }
            }
        }
        return null;
    }
}
