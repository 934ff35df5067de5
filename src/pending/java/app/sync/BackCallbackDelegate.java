/*
 * On b, calls a() on the state's current value, so the latest stored callback runs.
 */
package app.sync;

import O.Y_2;

import c.s_2;

public final class BackCallbackDelegate extends s_2 {
    public final Y_2 val$state;

    public BackCallbackDelegate(Y_2 state, boolean enabled) {
        super(enabled);
        this.val$state = state;
    }

    @Override
    public final void b() {
        ((j4.a_2) this.val$state.getValue()).a();
    }
}
