/*
 * Pairs a file system with the BuildEntriesContinuation that tracks cache entries. clear empties
 * that index while holding its lock.
 */
package diskcache;

import okio.FileSystem;
import okio.Path;

import scheduling.DefaultIoScheduler;

public final class DiskCache {
   public final FileSystem fileSystem;
   public final BuildEntriesContinuation journal;

   public DiskCache(long maxSize, DefaultIoScheduler dispatcher, FileSystem fileSystem, Path directory) {
      this.fileSystem = fileSystem;
      this.journal = new BuildEntriesContinuation(maxSize, dispatcher, fileSystem, directory);
   }

   public final void clear() {
      BuildEntriesContinuation journal = this.journal;
      synchronized (journal) {
         journal.initialize();
         // Entries are copied to an array first because removeEntry may change the map being
         // iterated.
         Entry[] entries = (Entry[]) journal.entries.values().toArray(new Entry[0]);
         for (Entry entry : entries) {
            journal.removeEntry(entry);
         }
         // After clearing, an earlier trim failure is no longer recorded.
         journal.trimFailed = false;
      }
   }
}
