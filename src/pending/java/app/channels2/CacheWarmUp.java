/*
 * Sets cacheReadyState to TRUE after a call of onLoadChannels.b() that does not throw. That call
 * is made only while the state is still false and cacheWarmer.c() returns more than zero. h makes
 * a copy through p that carries the three collaborators and stores the first argument in scope. It
 * then runs t once and returns W3.B_2.a.
 */
package app.channels2;

public final class CacheWarmUp extends c4.i_2 implements j4.e_2 {
    public Object scope;
    public final J1.c_2 cacheWarmer;
    public final O.Y_2 cacheReadyState;
    public final f0.n_2 onLoadChannels;

    public CacheWarmUp(J1.c_2 cacheWarmer, O.Y_2 cacheReadyState, f0.n_2 onLoadChannels, a4.d_2 continuation) {
        super(2, continuation);
        this.cacheWarmer = cacheWarmer;
        this.cacheReadyState = cacheReadyState;
        this.onLoadChannels = onLoadChannels;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        a4.d_2 create = p((a4.d_2) obj2, obj);
        W3.B_2 unit = W3.B_2.a;
        CacheWarmUp cacheWarmUp = (CacheWarmUp) create;
        cacheWarmUp.t(unit);
        return unit;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        CacheWarmUp cacheWarmUp = new CacheWarmUp(this.cacheWarmer, this.cacheReadyState, this.onLoadChannels, continuation);
        cacheWarmUp.scope = obj;
        return cacheWarmUp;
    }

    @Override
    public final Object t(Object $result) {
        P.I_2.B($result);
        // runs once the list has items; marked done only when the call succeeded
        if (!((Boolean) this.cacheReadyState.getValue()).booleanValue() && this.cacheWarmer.c() > 0) {
            f0.n_2 onLoadChannels = this.onLoadChannels;
            Object result;
            try {
                onLoadChannels.b();
                result = W3.B_2.a;
            } catch (Throwable th) {
                result = new W3.j_2(th);
            }
            if (!(result instanceof W3.j_2)) {
                this.cacheReadyState.setValue(Boolean.TRUE);
            }
        }
        return W3.B_2.a;
    }
}
