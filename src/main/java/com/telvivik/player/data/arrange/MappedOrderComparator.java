/*
 * Orders string keys by the Comparable values a map holds for them.
 */
package com.telvivik.player.data.arrange;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MappedOrderComparator implements Comparator {
   final Map map;

   public MappedOrderComparator(LinkedHashMap map) {
      this.map = map;
   }

   @Override
   public final int compare(Object a, Object b) {
      String key1 = (String) a;
      String key2 = (String) b;

      // getValue throws NoSuchElementException for a key that is not in the map, so every compared
      // key must be mapped. compareValues sorts a null value before any non-null one.
      int cmp = kotlin.comparisons.ComparisonsKt.compareValues(
              (Comparable) kotlin.collections.MapsKt.getValue(this.map, key1),
              (Comparable) kotlin.collections.MapsKt.getValue(this.map, key2)
      );

      return cmp;
   }
}
