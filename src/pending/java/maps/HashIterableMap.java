/*
 * Adds a HashMap index, so find looks nodes up by key instead of walking the list, and remove
 * drops the key from both.
 */
package maps;

import java.util.HashMap;

public final class HashIterableMap extends IterableMap {
   public final HashMap index = new HashMap();

   @Override
   public final Node find(Object key) {
      return (Node)this.index.get(key);
   }

   @Override
   public final Object remove(Object key) {
      Object value = super.remove(key);
      this.index.remove(key);
      return value;
   }
}
