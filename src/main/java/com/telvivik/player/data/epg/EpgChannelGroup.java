/*
 * Groups channel ids and keeps the smallest rank and the smallest penalty seen among them, each
 * tracked on its own.
 */
package com.telvivik.player.data.epg;

import java.util.HashSet;

public final class EpgChannelGroup {
    private final HashSet<Integer> channels = new HashSet<>(2);
    /**
     * Both start at Integer.MAX_VALUE, so the first add always lowers them, and an empty group
     * reports MAX_VALUE for both.
     */
    private int rank = Integer.MAX_VALUE;
    private int penalty = Integer.MAX_VALUE;

    // Adds a channel and keeps the lowest rank and penalty seen so far.
    public final void addChannel(int channelId, int rank, int penalty) {
        this.channels.add(channelId);
        // Example: adding (rank 3, penalty 0) and then (rank 1, penalty 5) leaves rank 1 and
        // penalty 0, which come from different channels.
        if (rank < this.rank) {
            this.rank = rank;
        }
        if (penalty < this.penalty) {
            this.penalty = penalty;
        }
    }

    public final int getRank() {
        return this.rank;
    }

    public final int getPenalty() {
        return this.penalty;
    }

    /**
     * Returns the group's own set, not a copy.
     */
    public final HashSet getChannels() {
        return this.channels;
    }
}
