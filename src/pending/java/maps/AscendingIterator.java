/*
 * Walks an IterableMap's nodes from head to tail, starting before the first node, and keeps its
 * place when the map removes the node it is on.
 */
package maps;

import java.util.Iterator;

public final class AscendingIterator extends RemovableIterator implements Iterator {
   public Node current;
   public boolean beforeFirst;
   public final IterableMap map;

   public AscendingIterator(IterableMap map) {
      this.map = map;
      this.beforeFirst = true;
   }

   @Override
   public final boolean hasNext() {
      boolean beforeFirst = this.beforeFirst;
      boolean result = false;
      if (beforeFirst) {
         if (this.map.head != null) {
            return true;
         }
      } else {
         Node node = this.current;
         if (node != null && node.next != null) {
            return true;
         }
      }

      return result;
   }

   @Override
   public final Object next() {
      if (this.beforeFirst) {
         this.beforeFirst = false;
         this.current = this.map.head;
      } else {
         Node node = this.current;
         // Past the tail, next() returns null rather than throwing.
         this.current = node != null ? node.next : null;
      }

      return this.current;
   }

   @Override
   public final void supportRemove(Node removed) {
      Node node = this.current;
      // Steps back to the removed node's prev, so the following next() reaches its successor; with
      // no prev it restarts from head. This reads node.prev, so it must run before the node is
      // unlinked.
      if (removed == node) {
         Node previous = node.prev;
         this.current = previous;
         this.beforeFirst = previous == null;
      }

   }
}
