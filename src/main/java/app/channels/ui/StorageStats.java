/*
 * Immutable value holding three byte counts, with value equality, hashing and a readable toString
 * in the style of a Kotlin data class.
 */
package app.channels.ui;

import app.ui.badge.ComposerStringHelpers;

public final class StorageStats {

    public final long usedBytes;
    public final long totalBytes;
    public final long freeBytes;

    /**
     * Arguments map in order to used, total and free bytes; nothing checks that they add up or are
     * non-negative.
     */
    public StorageStats(long j, long j2, long j3) {
        this.usedBytes = j;
        this.totalBytes = j2;
        this.freeBytes = j3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageStats)) {
            return false;
        }
        StorageStats storageStats = (StorageStats) obj;

        if (this.usedBytes != storageStats.usedBytes) {
            return false;
        }

        if (this.totalBytes != storageStats.totalBytes) {
            return false;
        }
        return this.freeBytes == storageStats.freeBytes;
    }

    @Override
    public final int hashCode() {
        long j = this.usedBytes;
        long j2 = this.totalBytes;
        long j3 = this.freeBytes;
        // Each long is folded to an int by xoring its high and low halves, as Long.hashCode does,
        // then combined with multipliers of 31, so equal objects hash equally.
        return ((int) (j ^ (j >>> 32)) * 31 + (int) (j2 ^ (j2 >>> 32))) * 31 + (int) (j3 >>> 32 ^ j3);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StorageStats(usedBytes=");
        sb.append(this.usedBytes);
        sb.append(", totalBytes=");
        sb.append(this.totalBytes);
        sb.append(", freeBytes=");
        return ComposerStringHelpers.finishWith(this.freeBytes, ")", sb);
    }
}
