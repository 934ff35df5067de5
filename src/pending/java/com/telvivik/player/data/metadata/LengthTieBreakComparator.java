/*
 * Comparator wrapping RatingTieBreakComparator: when that ranks two channels equal, the shorter
 * channel name sorts first.
 */
package com.telvivik.player.data.metadata;

import compare.ValueComparisons;
import app.data.model.Channel;

import java.util.Comparator;

public final class LengthTieBreakComparator implements Comparator {
   final Comparator baseComparator;

   public LengthTieBreakComparator(RatingTieBreakComparator baseComparator) {
      this.baseComparator = baseComparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      int result = this.baseComparator.compare(first, second);
      if (result == 0) {
         // For tied names of length 4 and 9, compareValues gives a negative result, so the
         // 4-character name comes first.
         result = ValueComparisons.compareValues(Integer.valueOf(((Channel)first).name.length()), Integer.valueOf(((Channel)second).name.length()));
      }

      return result;
   }
}
