/*
 * Represents an open read of a cache entry. Closing it the first time, under the cache lock,
 * lowers the entry's openCount and removes a writable entry once no reader is left.
 */
package diskcache;

import java.io.Closeable;

import text.Regex;

public final class Snapshot implements Closeable {
   public final BuildEntriesContinuation cache;
   public final Entry entry;
   public boolean closed;

   public Snapshot(BuildEntriesContinuation cache, Entry entry) {
      this.cache = cache;
      this.entry = entry;
   }

   @Override
   public final void close() {
      if (!this.closed) {
         this.closed = true;
         BuildEntriesContinuation cache = this.cache;
         synchronized (cache) {
            Entry entry = this.entry;
            // With two open snapshots the count goes from 2 to 1 to 0, and only the second close
            // can remove the entry.
            if (--entry.openCount == 0 && entry.writable) {
               Regex keyPattern = BuildEntriesContinuation.KEY_PATTERN;
               cache.removeEntry(entry);
            }
         }

      }
   }
}
