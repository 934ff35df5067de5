/*
 * Single-argument function that runs callback.a() and returns a result chosen by kind. Kinds 0 and
 * 1 return a MotionSpec, kind 2 returns B_2.a, and any other kind returns a U0.h_2 built from the
 * number the callback returns.
 */
package app.player.ui2;

import O.E_2;

import W3.B_2;

import app.motion.MotionSpec;

public final class EffectInvoker implements j4.c_2 {
    public final int kind;
    public final j4.a_2 callback;

    public EffectInvoker(int kind, j4.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                // The argument is cast even though it is unused, so a receiver of the wrong type
                // throws ClassCastException before the callback runs.
                E_2 receiver = (E_2) arg;
                this.callback.a();
                return new MotionSpec(1);
            }
            case 1: {
                E_2 receiver = (E_2) arg;
                this.callback.a();
                return new MotionSpec(2);
            }
            case 2: {
                p2.g_2 receiver = (p2.g_2) arg;
                this.callback.a();
                return B_2.a;
            }
            default: {
                U0.b_2 receiver = (U0.b_2) arg;
                // The callback must return a Number here; its int value is combined with 0 by
                // P1.b_2.h.
                long packed = P1.b_2.h(((Number) this.callback.a()).intValue(), 0);
                return new U0.h_2(packed);
            }
        }
    }
}
