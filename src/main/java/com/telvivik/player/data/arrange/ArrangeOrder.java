/*
 * Pure list-ordering helpers for named items. arrangeItems runs names through three stages in
 * order: an optional stable sort by each name's normalized folder, then a lift of names matched by
 * locked predicates to the front, then user moves that pull keys out and reinsert them at clamped
 * positions. indexByName maps selected names to their positions in a full list, and toSlotMap
 * gives each name a GAP-spaced slot. No state is kept between calls.
 */
package com.telvivik.player.data.arrange;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class ArrangeOrder {
   public static final int $stable = 0;
   public static final ArrangeOrder INSTANCE = new ArrangeOrder();

   public static List<String> arrangeItems(
           ArrayList names,
           boolean sortAlphabetically,
           Function1 folderOf,
           List locked,
           List moves
   ) {
      // When sorting is off and no locked rule or applicable move changes anything, the input list
      // object itself is returned rather than a copy.
      List arranged = names;
      if (sortAlphabetically) {
         // The sort key of each name is the normalized folder that folderOf returns for it.
         // Because sortedWith is stable, names in the same folder keep their input order.
         int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(names, 10));
         LinkedHashMap folded = new LinkedHashMap(capacity < 16 ? 16 : capacity);
         for (Object name : names) {
            folded.put(name, app.channels.SearchTextKt.normalize((String) folderOf.invoke((String) name)));
         }
         arranged = CollectionsKt.sortedWith(names, new MappedOrderComparator(folded));
      }

      // Names matched by a locked rule move to the front, in rule order.
      if (!locked.isEmpty()) {
         LinkedHashSet pinned = new LinkedHashSet();
         // Each matcher scans the whole current list, and a name already taken by an earlier
         // matcher is skipped. Example: rules [starts with A, starts with B] on [B1, A1, B2] pin
         // A1, then B1 and B2, giving [A1, B1, B2].
         for (Function1 matcher : (List<Function1>) locked) {
            Iterator iterator = arranged.iterator();
            while (iterator.hasNext()) {
               Object item = iterator.next();
               String name = (String) item;
               if (!pinned.contains(name) && (Boolean) matcher.invoke(name)) {
                  pinned.add(item);
               }
            }
         }
         if (!pinned.isEmpty()) {
            List pinnedList = CollectionsKt.toList(pinned);
            // Unpinned names keep their current relative order after the pinned block. A
            // duplicated pinned name ends up once, since pinned is a set and rest skips every copy
            // of it.
            ArrayList rest = new ArrayList();
            Iterator iterator = arranged.iterator();
            while (iterator.hasNext()) {
               Object item = iterator.next();
               if (!pinned.contains((String) item)) {
                  rest.add(item);
               }
            }
            arranged = CollectionsKt.plus(pinnedList, rest);
         }
      }

      if (moves.isEmpty()) {
         return arranged;
      }

      // Only the first move per present key is applied.
      HashSet present = CollectionsKt.toHashSet(arranged);
      // Moves whose key is not in the arranged list are ignored.
      ArrayList applicable = new ArrayList();
      Iterator moveIterator = moves.iterator();
      while (moveIterator.hasNext()) {
         Object move = moveIterator.next();
         if (present.contains(((MoveRecord) move).getKey())) {
            applicable.add(move);
         }
      }
      HashSet seenKeys = new HashSet();
      ArrayList distinctMoves = new ArrayList();
      for (Object move : applicable) {
         if (seenKeys.add(((MoveRecord) move).getKey())) {
            distinctMoves.add(move);
         }
      }
      // If every move named a missing key, the list from the earlier stages is returned unchanged.
      if (distinctMoves.isEmpty()) {
         return arranged;
      }

      HashSet movedKeys = new HashSet();
      for (MoveRecord move : (ArrayList<MoveRecord>) distinctMoves) {
         movedKeys.add(move.getKey());
      }
      // Every moved key, including duplicate copies, is removed first, so each move's position
      // refers to the list without the moved items.
      ArrayList result = new ArrayList(arranged.size());
      Iterator nameIterator = arranged.iterator();
      while (nameIterator.hasNext()) {
         Object item = nameIterator.next();
         if (!movedKeys.contains((String) item)) {
            result.add(item);
         }
      }
      // Moves are reinserted by ascending position, ties broken by seq, and each position is
      // clamped to 0..current size. Example: [a, b, c] with x at 1 (seq 1) and y at 1 (seq 2)
      // becomes [a, x, b, c], then [a, y, x, b, c]. A move at position 99 appends.
      for (MoveRecord move : (List<MoveRecord>) CollectionsKt.sortedWith(distinctMoves,
              kotlin.comparisons.ComparisonsKt.compareBy((MoveRecord m) -> m.getPosition(), (MoveRecord m) -> m.getSeq()))) {
         result.add(kotlin.ranges.RangesKt.coerceIn(move.getPosition(), 0, result.size()), move.getKey());
      }
      return result;
   }

   /**
    * Builds a name-to-index table for all, then keeps only the selected names found in it. If a
    * name repeats in all, its last index wins. Selected names absent from all are dropped.
    */
   public static Map indexByName(List all, Collection selected) {
      HashMap index = new HashMap(all.size() * 2);
      Iterator iterator = all.iterator();
      int position = 0;
      while (iterator.hasNext()) {
         Object name = iterator.next();
         int nextPosition = position + 1;
         // Guards against the int counter wrapping negative after Integer.MAX_VALUE elements.
         if (position < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         index.put((String) name, position);
         position = nextPosition;
      }

      ArrayList pairs = new ArrayList();
      for (String s : (Iterable<String>) selected) {
         Number found = (Integer) index.get(s);
         Pair localPair;
         if (found != null) {
            Integer p = found.intValue();
            localPair = new Pair(s, p);
         } else {
            localPair = null;
         }

         if (localPair != null) {
            pairs.add(localPair);
         }
      }

      // The resulting map follows the order of selected, and a name repeated in selected ends up
      // as a single entry.
      return MapsKt.toMap(pairs);
   }

   // Maps each name to a GAP-spaced slot based on its position.
   public static LinkedHashMap toSlotMap(ArrayList all) {
      Iterable indexed = CollectionsKt.withIndex(all);
      int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexed, 10));
      if (capacity < 16) {
         capacity = 16;
      }

      LinkedHashMap slots = new LinkedHashMap(capacity);
      Iterator iterator = indexed.iterator();

      while (true) {
         Iterator indexing = iterator;
         if (!indexing.hasNext()) {
            return slots;
         }
         IndexedValue entry = (IndexedValue) indexing.next();
         int index = entry.getIndex();
         // Slots start at GAP rather than zero: indices 0, 1 and 2 get 4096, 8192 and 12288. A
         // repeated name takes the slot of its last occurrence but keeps its first insertion
         // position in the map.
         slots.put((String) entry.getValue(), (index + 1L) * ArrangeConstants.GAP);
      }
   }
}
