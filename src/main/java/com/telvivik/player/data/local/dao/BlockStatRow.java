/*
 * Immutable row holding a count, a position and a provider, with equals, hashCode and toString all
 * built over the same three fields, so rows with equal values compare equal, hash alike and print
 * the same.
 */
package com.telvivik.player.data.local.dao;

public final class BlockStatRow {
    public static final int $stable = 0;
    private final int count;
    private final long position;
    private final long provider;

    public BlockStatRow(int count, long position, long provider) {
        this.count = count;
        this.position = position;
        this.provider = provider;
    }

    public final int getCount() {
        return this.count;
    }

    public final long getPosition() {
        return this.position;
    }

    public final long getProvider() {
        return this.provider;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the multiply-by-31 scheme and folds each long into an int by XOR of its high and
        // low 32 bits; for count=2, position=5, provider=1 this gives 62, then (62+5)*31=2077,
        // then 2077+1=2078.
        int countHash = Integer.hashCode(this.count) * 31;
        long position = this.position;
        int partial = (countHash + ((int) (position ^ (position >>> 32)))) * 31;
        long provider = this.provider;
        return partial + ((int) (provider ^ (provider >>> 32)));
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlockStatRow)) {
            return false;
        }
        BlockStatRow blockStatRow = (BlockStatRow) other;
        if (this.count != blockStatRow.count) {
            return false;
        }
        if (this.position != blockStatRow.position) {
            return false;
        }
        return this.provider == blockStatRow.provider;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "BlockStatRow(count=" + this.count + ", position=" + this.position + ", provider=" + this.provider + ")";
    }
}
