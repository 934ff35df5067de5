/*
 * Tracks one cache key: the two clean file paths that hold its values, their temporary
 * counterparts, and the flags that decide whether a reader may open it. snapshot returns a
 * Snapshot only when the entry is readable, has no editor, is not marked writable and every clean
 * file still exists. Each returned snapshot raises openCount until it is closed.
 */
package diskcache;

import okio.Path;

import runtime.StartupGate;

import java.io.IOException;
import java.util.ArrayList;

public final class Entry {
   public final long[] lengths;
   public final ArrayList cleanFiles;
   public final String key;
   public boolean readable;
   public StartupGate editor;
   public int openCount;
   public final ArrayList dirtyFiles;
   public boolean writable;
   public final BuildEntriesContinuation cache;

   public Entry(BuildEntriesContinuation cache, String key) {
      this.cache = cache;
      this.key = key;
      cache.getClass();
      this.lengths = new long[2];
      cache.getClass();
      this.cleanFiles = new ArrayList(2);
      cache.getClass();
      this.dirtyFiles = new ArrayList(2);
      StringBuilder fileBuilder = new StringBuilder(key);
      fileBuilder.append('.');
      int truncateTo = fileBuilder.length();
      cache.getClass();

      // Each key gets two value files: key "abc" yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
      // Truncating back to "abc." between rounds keeps earlier indices from accumulating.
      for (int index = 0; index < 2; ++index) {
         fileBuilder.append(index);
         this.cleanFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
         fileBuilder.append(".tmp");
         this.dirtyFiles.add(this.cache.directory.resolve(fileBuilder.toString()));
         fileBuilder.setLength(truncateTo);
      }

   }

   public final Snapshot snapshot() {
      if (!this.readable) {
         return null;
      } else if (this.editor == null && !this.writable) {
         ArrayList files = this.cleanFiles;
         int size = files.size();

         for (int index = 0; index < size; ++index) {
            Path file = (Path) files.get(index);
            if (!this.cache.fileSystem.exists(file)) {
               // A clean file is missing, so the entry is dropped.
               try {
                  if (false) {
                     throw (IOException) null;
                  }
                  // An IOException from removal is ignored, and null is returned either way.
                  this.cache.removeEntry(this);
               } catch (IOException e) {
               }

               return null;
            }
         }

         ++this.openCount;
         return new Snapshot(this.cache, this);
      } else {
         return null;
      }
   }
}
