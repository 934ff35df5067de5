/*
 * Immutable value holding five int counts (channels, categories, guide, progress and details),
 * with a summed total and value-based equality, hashing and text form. Two instances are equal
 * only when all five counts match, checked in field order.
 */
package com.telvivik.player.data.playlist;

/**
 * Counts of removed items, one per kind.
 */
public final class PlaylistCounts {
    public static final int $stable = 0;
    private final int channels;
    private final int categories;
    private final int guide;
    private final int progress;
    private final int details;

    public PlaylistCounts(int channels, int categories, int guide, int progress, int details) {
        this.channels = channels;
        this.categories = categories;
        this.guide = guide;
        this.progress = progress;
        this.details = details;
    }

    public final int getCategories() {
        return categories;
    }

    public final int getChannels() {
        return channels;
    }

    public final int getDetails() {
        return details;
    }

    public final int getGuide() {
        return guide;
    }

    public final int getProgress() {
        return progress;
    }

    /**
     * Adds the five counts in int arithmetic, so a sum past Integer.MAX_VALUE wraps to a negative
     * number; for counts (2, 1, 0, 3, 0) the total is 6.
     */
    public final int getTotalCount() {
        return channels + categories + guide + progress + details;
    }

    @Override
    public final String toString() {
        return "Removed(channels=" + channels + ", categories=" + categories + ", guide=" + guide
                + ", progress=" + progress + ", details=" + details + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaylistCounts)) {
            return false;
        }
        PlaylistCounts other = (PlaylistCounts) o;
        if (channels != other.channels) {
            return false;
        }
        if (categories != other.categories) {
            return false;
        }
        if (guide != other.guide) {
            return false;
        }
        if (progress != other.progress) {
            return false;
        }
        return details == other.details;
    }

    @Override
    public final int hashCode() {
        // Folds the counts in field order with multiplier 31, so swapping two different counts
        // usually changes the hash; all ones gives 1, 32, 993, 30784, then 954305.
        return (((channels * 31 + categories) * 31 + guide) * 31 + progress) * 31 + details;
    }
}
