/*
 * Keeps key-value nodes in a doubly linked list from head to tail, with a size count, and records
 * each iterator it hands out in a weak map. Removal first tells each live iterator which node is
 * going, then unlinks it, so iterators can keep walking across removals. equals, hashCode and
 * toString all go through iterator(), so each call registers one more observer.
 */
package maps;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableMap implements Iterable {
   public Node head;
   /**
    * Weak keys let an iterator drop out once nothing else references it; only the keys are read.
    */
   public final WeakHashMap observers;
   public int size;
   public Node tail;

   public IterableMap() {
      this.observers = new WeakHashMap();
      this.size = 0;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else if (!(other instanceof IterableMap)) {
         return false;
      } else {
         IterableMap otherMap = (IterableMap)other;
         if (this.size != otherMap.size) {
            return false;
         } else {
            Iterator iterator = this.iterator();

            Iterator otherIterator;
            // Compares entries pairwise in list order, so the same entries in a different order
            // are unequal.
            for(otherIterator = otherMap.iterator(); iterator.hasNext() && otherIterator.hasNext(); ) {
               Object entry = iterator.next();
               Object otherEntry = otherIterator.next();
               if (entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
                  return false;
               }
            }

            if (iterator.hasNext()) {
               result = false;
               return result;
            } else {
               if (otherIterator.hasNext()) {
                  result = false;
               }

               return result;
            }
         }
      }
   }

   public Node find(Object key) {
      Node node;
      // Scans from head using each node key's equals and returns null when no key matches.
      for(node = this.head; node != null && !node.key.equals(key); node = node.next) {
      }

      return node;
   }

   @Override
   public final int hashCode() {
      Iterator iterator = this.iterator();

      int hash;
      // Sums entry hashes, so order does not matter; e.g. entries hashing to 3 and 5 give 8.
      for(hash = 0; iterator.hasNext(); hash += ((Map.Entry)iterator.next()).hashCode()) {
      }

      return hash;
   }

   @Override
   public final Iterator iterator() {
      EntryIterator entryIterator = new EntryIterator(this.head, this.tail, 0);
      this.observers.put(entryIterator, Boolean.FALSE);
      return entryIterator;
   }

   public Object remove(Object key) {
      Node node = this.find(key);
      if (node == null) {
         return null;
      }

      --this.size;
      if (!this.observers.isEmpty()) {
         Iterator observerIterator = this.observers.keySet().iterator();

         // let live iterators step past the node before it is unlinked
         while(observerIterator.hasNext()) {
            ((RemovableIterator)observerIterator.next()).supportRemove(node);
         }
      }

      // Unlinking patches the neighbour's link or, at an end, moves head or tail; removing the
      // only node leaves both null.
      Node neighbour = node.prev;
      if (neighbour != null) {
         neighbour.next = node.next;
      } else {
         this.head = node.next;
      }

      neighbour = node.next;
      if (neighbour != null) {
         neighbour.prev = node.prev;
      } else {
         this.tail = node.prev;
      }

      // Clearing the removed node's links stops it from pointing back into the list.
      node.next = null;
      node.prev = null;
      return node.value;
   }

   @Override
   public final String toString() {
      // Entries are joined with ", " inside brackets; an empty map gives [].
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         builder.append(((Map.Entry)iterator.next()).toString());
         if (iterator.hasNext()) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
