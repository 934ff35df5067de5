/*
 * Replays ButtonKt.Button with a captured AdPlacement and callback, given a new composer. Both
 * branches of the kind switch make the same call.
 */
package app.player.ui2;

import ads.AdPlacement;
import app.recording.ButtonKt;

import W3.B_2;

public final class RepeatableUpdateLambda implements j4.e_2 {
    public final int kind;
    public final AdPlacement model;
    public final j4.a_2 callback;
    public final int changedBits;

    public RepeatableUpdateLambda(AdPlacement model, j4.a_2 callback, int changedBits, int kind) {
        this.kind = kind;
        this.model = model;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object h(Object composerArg, Object changedArg) {
        int kind = this.kind;
        O.o_2 composer = (O.o_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                ButtonKt.Button(this.model, this.callback, composer, O.c_2.e0(this.changedBits | 1));
                return B_2.a;
            default:
                ButtonKt.Button(this.model, this.callback, composer, O.c_2.e0(this.changedBits | 1));
                return B_2.a;
        }
    }
}
