/*
 * Comparator wrapping TitleKeyComparator: on a tie, channels whose name matches
 * ChannelSubstitutor's HD pattern sort ahead of channels whose name does not.
 */
package com.telvivik.player.data.metadata;

import compare.ValueComparisons;
import app.data.model.Channel;

import java.util.Comparator;

public final class RatingTieBreakComparator implements Comparator {
   final Comparator baseComparator;

   public RatingTieBreakComparator(TitleKeyComparator baseComparator) {
      this.baseComparator = baseComparator;
   }

   @Override
   public final int compare(Object first, Object second) {
      int result = this.baseComparator.compare(first, second);
      if (result == 0) {
         Boolean secondMatches = ChannelSubstitutor.getHd().matches(((Channel)second).name);
         Boolean firstMatches = ChannelSubstitutor.getHd().matches(((Channel)first).name);
         // The arguments are swapped so true sorts first: an HD-matching first and a non-matching
         // second give compareValues(false, true), which is negative.
         result = ValueComparisons.compareValues(secondMatches, firstMatches);
      }

      return result;
   }
}
