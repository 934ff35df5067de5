/*
 * Flow wrapper: collecting it wraps the downstream emitter in a RecentUidsCollector built from the
 * store, key and 1, then collects the transform source into that collector.
 */
package alerts.reminder;

import app.homescreen.RecentUidsCollector;

public final class CollectorWrapper implements y4.h_2 {
    public final long key;
    public final I1.U0_2 transform;
    public final WatchProgressStore store;

    public CollectorWrapper(I1.U0_2 source, WatchProgressStore watchProgressStore, long key) {
        this.transform = source;
        this.store = watchProgressStore;
        this.key = key;
    }

    @Override
    public final Object c(y4.i_2 emit, a4.d_2 continuation) {
        RecentUidsCollector collector = new RecentUidsCollector(emit, this.store, this.key, 1);
        Object outcome = this.transform.c(collector, continuation);
        // The COROUTINE_SUSPENDED marker passes up unchanged so the caller suspends too; any other
        // outcome becomes W3.B_2.a.
        return outcome == b4.a_2.COROUTINE_SUSPENDED ? outcome : W3.B_2.a;
    }
}
