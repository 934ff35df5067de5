/*
 * Holds one candidate guide match for EPG lookup: its guide id plus a penalty, a rank and a
 * support score. isBetterThan compares two candidates on these three scores.
 */
package com.telvivik.player.data.epg;

public final class EpgCandidate {
    private final String guideId;
    private final int penalty;
    private final int rank;
    private final int support;

    /**
     * The parameters come as penalty, rank, support, then guideId, which is not the order of the
     * fields.
     */
    public EpgCandidate(int penalty, int rank, int support, String guideId) {
        this.guideId = guideId;
        this.penalty = penalty;
        this.rank = rank;
        this.support = support;
    }

    public final String getGuideId() {
        return this.guideId;
    }

    // Lower penalty wins, then lower rank, then higher support.
    public final boolean isBetterThan(EpgCandidate other) {
        int penalty = this.penalty;
        int otherPenalty = other.penalty;
        if (penalty != otherPenalty) {
            return penalty < otherPenalty;
        }
        int rank = this.rank;
        int otherRank = other.rank;
        // Example: with equal penalties and ranks 1 and 3, the rank-1 candidate wins. If all three
        // scores match, the method returns false in both directions.
        return rank != otherRank ? rank < otherRank : this.support > other.support;
    }
}
