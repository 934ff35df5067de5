package com.telvivik.player.data.renew;

import java.util.TimeZone;

/**
 * Day arithmetic in a given time zone.
 */
public final class RenewalDateUtil {
    public static final RenewalDateUtil INSTANCE;
    public static final int ENDED = -1;
    private static final long DAY_MS = 86400000L;

    public static final int $stable = 0;

    // Local day number of the instant, rounded down also for times before the epoch.
    public static final long toEpochDay(long epochMillis, TimeZone timeZone) {
        // Zone offset is taken at the instant, so daylight saving shifts are applied.
        long day = epochMillis + timeZone.getOffset(epochMillis);
        long div = day / DAY_MS;
        long rem = day % DAY_MS;
        if (day >= 0L || rem == 0L) {
            return div;
        } else {
            // Floors instead of truncating: -1 ms gives day -1, not 0.
            return div - 1L;
        }
    }

    static {
        INSTANCE = new RenewalDateUtil();
    }
}
