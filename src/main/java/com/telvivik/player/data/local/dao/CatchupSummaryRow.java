/*
 * Immutable pair of a count and a maxDays value whose equality, hash and text form cover both
 * fields, so two summaries match only when both numbers match.
 */
package com.telvivik.player.data.local.dao;



public final class CatchupSummaryRow {
    public static final int $stable = 0;
    private final int count;
    private final int maxDays;

    public CatchupSummaryRow(int count, int maxDays) {
        this.count = count;
        this.maxDays = maxDays;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getMaxDays() {
        return this.maxDays;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CatchupSummaryRow(count=" + this.count + ", maxDays=" + this.maxDays + ")";
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CatchupSummaryRow)) {
            return false;
        }
        CatchupSummaryRow catchupSummaryRow = (CatchupSummaryRow) other;
        // Compares count first and returns early, so maxDays is checked only for rows with equal
        // counts.
        if (this.count != catchupSummaryRow.count) {
            return false;
        }
        return this.maxDays == catchupSummaryRow.maxDays;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash depends on field order: count=3, maxDays=7 gives 3*31+7=100, while the swapped
        // pair gives 7*31+3=220.
        return (Integer.hashCode(this.count) * 31) + Integer.hashCode(this.maxDays);
    }
}
