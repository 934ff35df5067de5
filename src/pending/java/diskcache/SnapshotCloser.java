/*
 * Forwards close to a Snapshot, whose closed flag keeps repeated calls from lowering the count
 * twice.
 */
package diskcache;

import java.io.Closeable;

public final class SnapshotCloser implements Closeable {
   public final Snapshot snapshot;

   public SnapshotCloser(Snapshot snapshot) {
      this.snapshot = snapshot;
   }

   @Override
   public final void close() {
      this.snapshot.close();
   }
}
