/*
 * Coroutine body that pushes one Boolean, fixed at construction, to two places: the StateStore's
 * loading value and the FlagListener. h makes a fresh copy through p with the given continuation
 * and runs t on that copy.
 */
package app.ui2;

import app.listeners.FlagListener;
import app.store.StateStore;

public final class ApplyStateContinuation extends c4.i_2 implements j4.e_2 {

    public final StateStore store;
    public final boolean enabled;
    public final FlagListener listener;

    public ApplyStateContinuation(StateStore stateStore, boolean enabled, FlagListener flagListener, a4.d_2 continuation) {
        super(2, continuation);
        this.store = stateStore;
        this.enabled = enabled;
        this.listener = flagListener;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        v4.x_2 coroutineScope = (v4.x_2) obj;
        ((ApplyStateContinuation) p((a4.d_2) obj2, coroutineScope)).t(W3.B_2.a);
        return W3.B_2.a;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {

        a4.d_2 created = new ApplyStateContinuation(this.store, this.enabled, this.listener, continuation);
        return created;

    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        StateStore stateStore = this.store;
        // The store is updated before the listener is called, and both receive the same value.
        boolean value = this.enabled;
        stateStore.setLoading(value);
        this.listener.postFlag(value);
        return W3.B_2.a;
    }

}
