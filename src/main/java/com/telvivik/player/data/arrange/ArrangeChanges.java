/*
 * Immutable value pairing a count of moved items with a count of renamed items, with value-based
 * equality, hashing and a readable string form. Two instances are equal exactly when both counts
 * match.
 */
package com.telvivik.player.data.arrange;

public final class ArrangeChanges {
   public static final int $stable = 0;
   public static final ArrangeChangesCompanion Companion = new ArrangeChangesCompanion();
   private final int moved;
   private final int renamed;

   public ArrangeChanges(int moved, int renamed) {
      this.moved = moved;
      this.renamed = renamed;
   }

   public final int getMoved() {
      return this.moved;
   }

   public final int getRenamed() {
      return this.renamed;
   }

   @Override
   public final String toString() {
      return "ArrangeChanges(moved=" + this.moved
              + ", renamed=" + this.renamed + ")";
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ArrangeChanges)) {
         return false;
      } else {
         ArrangeChanges object = (ArrangeChanges) other;
         if (this.moved != object.moved) {
            return false;
         }
         return this.renamed == object.renamed;
      }
   }

   @Override
   public final int hashCode() {
      // Combines both counts as moved * 31 + renamed, so (1, 2) hashes to 33 and (2, 2) to 64.
      // Equal objects therefore always get equal hashes.
      return this.moved * 31 + this.renamed;
   }
}
