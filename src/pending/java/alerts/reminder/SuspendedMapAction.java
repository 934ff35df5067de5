/*
 * Two-argument suspend block run against a preferences object: it passes
 * WatchProgressStore.progressKey for store and key to that object's d method and yields W3.B_2.a.
 */
package alerts.reminder;

public final class SuspendedMapAction extends c4.i_2 implements j4.e_2 {
    public Object L$0;
    public final WatchProgressStore store;
    public final long key;

    public SuspendedMapAction(WatchProgressStore watchProgressStore, long key, a4.d_2 continuation) {
        super(2, continuation);
        this.store = watchProgressStore;
        this.key = key;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        t1.b_2 mutablePreferences = (t1.b_2) obj;
        // h makes a fresh copy through p with the preferences stored in L$0, runs t on it
        // immediately and returns W3.B_2.a whatever t returns.
        SuspendedMapAction action = (SuspendedMapAction) p((a4.d_2) obj2, mutablePreferences);
        W3.B_2 unit = W3.B_2.a;
        action.t(unit);
        return unit;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        SuspendedMapAction action = new SuspendedMapAction(this.store, this.key, continuation);
        action.L$0 = obj;
        return action;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        ((t1.b_2) this.L$0).d(WatchProgressStore.progressKey(this.store, this.key));
        return W3.B_2.a;
    }
}
