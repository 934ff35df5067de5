/*
 * Two-argument suspend block that rewrites one watch-progress entry inside a preferences edit. For
 * its key it reads the stored string at WatchProgressStore.progressKey, decodes it with
 * decodeProgress, applies transform, encodes the outcome with the RecordingRef serializer through
 * store.store.c and passes it back to e under the same key.
 */
package alerts.reminder;

public final class SerializeAction extends c4.i_2 implements j4.e_2 {
    public Object L$0;
    public final WatchProgressStore store;
    public final long key;
    public final j4.c_2 transform;

    public SerializeAction(WatchProgressStore watchProgressStore, long key, j4.c_2 transform, a4.d_2 continuation) {
        super(2, continuation);
        this.store = watchProgressStore;
        this.key = key;
        this.transform = transform;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        t1.b_2 mutablePreferences = (t1.b_2) obj;
        // p builds a fresh copy holding the preferences in L$0; t then runs on that copy at once,
        // and h returns W3.B_2.a whatever t returns.
        SerializeAction action = (SerializeAction) p((a4.d_2) obj2, mutablePreferences);
        W3.B_2 unit = W3.B_2.a;
        action.t(unit);
        return unit;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        WatchProgressStore watchProgressStore = this.store;
        long key = this.key;
        j4.c_2 transform = this.transform;
        SerializeAction action = new SerializeAction(watchProgressStore, key, transform, continuation);
        action.L$0 = obj;
        return action;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        t1.b_2 mutablePreferences = (t1.b_2) this.L$0;
        mutablePreferences.e(WatchProgressStore.progressKey(this.store, this.key), this.store.store.c(RecordingRef.Companion.serializer(), this.transform.invoke(WatchProgressStore.decodeProgress(this.store, (String) mutablePreferences.c(WatchProgressStore.progressKey(this.store, this.key))))));
        return W3.B_2.a;
    }
}
