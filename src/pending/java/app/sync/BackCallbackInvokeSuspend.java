/*
 * Applies an enabled flag to a BackCallbackController. When it is turning off a controller whose a
 * flag is set, it first calls d() on any pending L, then passes the flag to f. p builds a fresh
 * copy bound to a new continuation, and h runs that copy at once and returns the unit value.
 */
package app.sync;

import I.L;

import P.I_2;

import W3.B_2;

import a4.d_2;

import app.lambda.i_2;

import j4.e_2;

import v4.x_2;

public final class BackCallbackInvokeSuspend extends i_2 implements e_2 {
    public final BackCallbackController controller;
    public final boolean enabled;

    public BackCallbackInvokeSuspend(BackCallbackController controller, boolean enabled, d_2 continuation) {
        super(2, continuation);
        this.controller = controller;
        this.enabled = enabled;
    }

    @Override
    public final d_2 p(d_2 continuation, Object obj) {
        return new BackCallbackInvokeSuspend(this.controller, this.enabled, continuation);
    }

    @Override
    public final Object h(Object coroutineScope, Object continuation) {
        BackCallbackInvokeSuspend created = (BackCallbackInvokeSuspend) this.p((d_2) continuation, (x_2) coroutineScope);
        B_2 unit = B_2.a;
        created.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        I_2.B(obj);
        BackCallbackController controller = this.controller;
        boolean enabled = this.enabled;
        // Enabling, or disabling a controller whose a flag is already false, skips the d() call;
        // only a controller with a true gets its pending L handled.
        if (!enabled && controller.a) {
            L activeJob = controller.pendingJob;
            if (activeJob != null) {
                activeJob.d();
            }
        }
        controller.f(enabled);
        return B_2.a;
    }
}
