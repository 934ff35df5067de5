/*
 * Holds cached counts of live, vod and series entries plus the time they were saved, as an
 * immutable value; a copy changes only the save time, and equality covers all four fields.
 */
package com.telvivik.player.data.home;

/**
 * Cached home screen counts and the time they were saved.
 */
public final class HomeSnapshot {

    public static final int $stable = 0;

    private final int live;

    private final int vod;

    private final int series;

    private final long savedAt;

    public HomeSnapshot(int live, int vod, int series, long savedAt) {
        this.live = live;
        this.vod = vod;
        this.series = series;
        this.savedAt = savedAt;
    }

    /**
     * Builds a new snapshot with the same three counts and the given savedAt; the snapshot passed
     * in is left unchanged.
     */
    public static HomeSnapshot copyWithSavedAt(HomeSnapshot snapshot, long savedAt) {
        return new HomeSnapshot(snapshot.live, snapshot.vod, snapshot.series, savedAt);
    }

    public final int getLive() {
        return live;
    }

    public final long getSavedAt() {
        return savedAt;
    }

    public final int getSeries() {
        return series;
    }

    public final int getVod() {
        return vod;
    }

    /**
     * Ignores savedAt, so a snapshot whose three counts are zero is empty whatever its save time.
     */
    public final boolean isEmpty() {
        return live == 0 && vod == 0 && series == 0;
    }

    @Override
    public final String toString() {
        return "Snapshot(live=" + live + ", vod=" + vod + ", series=" + series
                + ", savedAt=" + savedAt + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeSnapshot)) {
            return false;
        }
        HomeSnapshot other = (HomeSnapshot) o;
        if (live != other.live) {
            return false;
        }
        if (vod != other.vod) {
            return false;
        }
        if (series != other.series) {
            return false;
        }
        return savedAt == other.savedAt;
    }

    @Override
    public final int hashCode() {
        // For live 1, vod 2 and series 3 this gives ((1*31+2)*31+3)*31 = 31806; a savedAt of 5
        // then adds 5 ^ 0 = 5, giving 31811.
        int result = ((live * 31 + vod) * 31 + series) * 31;
        return result + (int) (savedAt ^ savedAt >>> 32);
    }

}
