/*
 * Immutable pair of counts for moved and renamed items, with value equality on both fields.
 */
package com.telvivik.player.data.hide;

public final class EditCounts {
    public static final int $stable = 0;
    private final int moved;
    private final int renamed;

    public EditCounts(int moved, int renamed) {
        this.moved = moved;
        this.renamed = renamed;
    }

    public int hashCode() {
        // Example: moved 2 and renamed 3 give 2*31+3 = 65. Equal objects get equal hashes because
        // equals compares the same two fields.
        return (this.moved * 31) + this.renamed;
    }

    public final int getMoved() {
        return this.moved;
    }

    public final int getRenamed() {
        return this.renamed;
    }

    public String toString() {
        return "EditCounts(moved=" + this.moved + ", renamed=" + this.renamed + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another EditCounts can be equal; null and other types give false.
        if (!(obj instanceof EditCounts)) {
            return false;
        }
        EditCounts editCounts = (EditCounts) obj;
        return this.moved == editCounts.moved && this.renamed == editCounts.renamed;
    }
}
