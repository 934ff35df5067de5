/*
 * Immutable PlaybackState that carries the numbers of finished episodes and seasons; equality and
 * hashing use both counts, and toString labels them Finished.
 */
package app.player2;

public final class FinishedCounts implements PlaybackState {
    public final int episodeCount;
    public final int seasonCount;

    public FinishedCounts(int episodeCount, int seasonCount) {
        this.episodeCount = episodeCount;
        this.seasonCount = seasonCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinishedCounts)) {
            return false;
        }
        FinishedCounts finished = (FinishedCounts) other;
        if (this.episodeCount != finished.episodeCount) {
            return false;
        }
        return this.seasonCount == finished.seasonCount;
    }

    public int hashCode() {
        // For example, 3 episodes and 2 seasons hash to 3*31+2 = 95; different pairs can share a
        // hash, and equals tells them apart.
        return (this.episodeCount * 31) + this.seasonCount;
    }

    public String toString() {
        return "Finished(episodeCount=" + this.episodeCount + ", seasonCount=" + this.seasonCount + ")";
    }
}
