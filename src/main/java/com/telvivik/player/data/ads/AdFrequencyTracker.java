/*
 * Keeps, per placement id, the last show time and a show count in concurrent maps, so a placement
 * can be held back for a number of minutes. recordShown stamps the clock and wasRecentlyShown
 * measures the time since that stamp.
 */
package com.telvivik.player.data.ads;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks when each placement was last shown and how often it was shown this session,
 * for the local frequency cap.
 */
public final class AdFrequencyTracker {
    public static final int $stable = 8;

    private final ConcurrentHashMap<String, Long> lastShown = new ConcurrentHashMap<>();

    private final ConcurrentHashMap<String, Integer> shownThisSession = new ConcurrentHashMap<>();

    /**
     * Example: freqMinutes 5 gives a 300000 ms window, so a stamp 120000 ms old counts as recent.
     * A cap of zero or less, or an id never recorded, gives false.
     */
    public static boolean wasRecentlyShown(AdFrequencyTracker adFrequencyTracker, String placementId, int freqMinutes) {
        adFrequencyTracker.getClass();
        long now = System.currentTimeMillis();
        int recent = 0;
        if (freqMinutes <= 0) {
            return false;
        }
        Long shownAt = adFrequencyTracker.lastShown.get(placementId);
        if (shownAt != null && now - shownAt.longValue() < freqMinutes * 60000L) {
            recent = 1;
        }
        return recent != 0;
    }

    public static void recordShown(AdFrequencyTracker adFrequencyTracker, String placementId) {
        Long now = Long.valueOf(System.currentTimeMillis());
        adFrequencyTracker.lastShown.put(placementId, now);
        // The lock makes the read-then-put increment atomic against other recordShown calls, so no
        // count is lost.
        synchronized (adFrequencyTracker.shownThisSession) {
            ConcurrentHashMap<String, Integer> counts = adFrequencyTracker.shownThisSession;
            Integer count = counts.get(placementId);
            counts.put(placementId, Integer.valueOf((count != null ? count.intValue() : 0) + 1));
        }
    }
}
