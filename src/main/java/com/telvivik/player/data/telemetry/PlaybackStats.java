/*
 * Accumulates process-wide playback counters in static atomics and hands them out one interval at
 * a time. markPlaying opens and closes watch periods, the record methods bump the error and stall
 * counts, and drainSnapshot reads and zeroes everything into a PlaybackSnapshot. restoreSnapshot
 * adds a drained snapshot's numbers back onto the running totals.
 */
package com.telvivik.player.data.telemetry;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Lightweight, thread-safe counters for playback quality reporting. The
 * current interval's numbers are drained via [drainSnapshot].
 */
public final class PlaybackStats {
    /**
     * Wall-clock start of the current playing period, or 0 when not playing; it is read and
     * written only inside the two synchronized methods.
     */
    private static volatile long playingSince;
    private static final AtomicLong watchMs = new AtomicLong(0);
    private static final AtomicLong plays = new AtomicLong(0);
    private static final AtomicLong errors = new AtomicLong(0);
    private static final AtomicLong stalls = new AtomicLong(0);
    public static final PlaybackStats INSTANCE = new PlaybackStats();
    public static final int $stable = 8;

    public static void recordError() {
        errors.incrementAndGet();
    }

    public static synchronized void markPlaying(boolean playing) {
        long now = System.currentTimeMillis();
        if (playing) {
            // Repeated true calls while already playing neither move the start time nor count
            // another play.
            if (playingSince == 0) {
                playingSince = now;
                plays.incrementAndGet();
            }
        } else if (playingSince != 0) {
            watchMs.addAndGet(now - playingSince);
            playingSince = 0L;
        }
    }

    /** Adds a previously drained snapshot's numbers back onto the counters. */
    public static void restoreSnapshot(PlaybackSnapshot snapshot) {
        // Converts seconds back to milliseconds; time truncated away at drain is not recovered.
        watchMs.addAndGet(snapshot.getWatchSec() * 1000);
        plays.addAndGet(snapshot.getPlays());
        errors.addAndGet(snapshot.getErrors());
        stalls.addAndGet(snapshot.getStalls());
    }

    public static synchronized PlaybackSnapshot drainSnapshot() {
        long now = System.currentTimeMillis();
        if (playingSince != 0) {
            watchMs.addAndGet(now - playingSince);
            // Restarts the period at now, so the next drain or stop counts only later time:
            // playing since 10000 ms and draining at 25000 adds 15000 ms.
            playingSince = now;
        }
        // Watch time is cut to whole seconds and the remainder is discarded with the reset: 2500
        // ms reports 2 and loses 500 ms.
        return new PlaybackSnapshot(watchMs.getAndSet(0) / 1000, plays.getAndSet(0), errors.getAndSet(0), stalls.getAndSet(0));
    }

    public static void recordStall() {
        stalls.incrementAndGet();
    }
}
