/*
 * Holds one reporting interval's playback totals as an immutable value. Equality, hashing and the
 * text form are all built from the same four counters.
 */
package com.telvivik.player.data.telemetry;

/** Snapshot of one reporting interval's playback counters. */
public final class PlaybackSnapshot {
    public static final int $stable = 0;
    private final long errors;
    private final long plays;
    private final long stalls;
    private final long watchSec;

    /**
     * Arguments run watch seconds, plays, errors, stalls, which is not the field declaration
     * order, so positional callers must follow this parameter list.
     */
    public PlaybackSnapshot(long watchSec, long plays, long errors, long stalls) {
        this.watchSec = watchSec;
        this.plays = plays;
        this.errors = errors;
        this.stalls = stalls;
    }

    public final long getErrors() {
        return this.errors;
    }

    public final long getPlays() {
        return this.plays;
    }

    public final long getStalls() {
        return this.stalls;
    }

    public final long getWatchSec() {
        return this.watchSec;
    }

    @Override
    public final int hashCode() {
        long watchSec = this.watchSec;
        long plays = this.plays;
        long errors = this.errors;
        long stalls = this.stalls;
        // Each long is folded to an int by XOR of its high and low halves, then combined with the
        // 31 multiplier, so snapshots that equals treats as equal also hash equally.
        return (((int) (watchSec ^ (watchSec >>> 32)) * 31 + (int) (plays ^ (plays >>> 32))) * 31
                + (int) (errors ^ (errors >>> 32))) * 31 + (int) (stalls ^ (stalls >>> 32));
    }

    @Override
    public final String toString() {
        long watchSec = this.watchSec;
        long plays = this.plays;
        long errors = this.errors;
        long stalls = this.stalls;
        return "Snapshot(watchSec=" + watchSec + ", plays=" + plays + ", errors=" + errors + ", stalls=" + stalls + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackSnapshot)) {
            return false;
        }
        PlaybackSnapshot snapshot = (PlaybackSnapshot) other;
        // Checks the same four fields hashCode uses, stopping at the first mismatch.
        if (this.watchSec != snapshot.watchSec) {
            return false;
        }
        if (this.plays != snapshot.plays) {
            return false;
        }
        if (this.errors != snapshot.errors) {
            return false;
        }
        return this.stalls == snapshot.stalls;
    }
}
