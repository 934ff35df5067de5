/*
 * Comparator that places channels whose name isSameTitle matches against the original channel's
 * name ahead of those that don't match.
 */
package com.telvivik.player.data.metadata;

import compare.ValueComparisons;
import app.data.model.Channel;

import java.util.Comparator;

public final class TitleKeyComparator implements Comparator {
   final ChannelSubstitutor owner;
   final Channel original;

   public TitleKeyComparator(ChannelSubstitutor owner, Channel original) {
      this.owner = owner;
      this.original = original;
   }

   @Override
   public final int compare(Object first, Object second) {
      // second is passed before first so matches sort first: a matching first and a non-matching
      // second give compareValues(false, true), a negative result.
      Boolean secondMatches = ChannelSubstitutor.isSameTitle(this.owner, ((Channel)second).name, this.original.name);
      Boolean firstMatches = ChannelSubstitutor.isSameTitle(this.owner, ((Channel)first).name, this.original.name);
      return ValueComparisons.compareValues(secondMatches, firstMatches);
   }
}
