/*
 * A three-argument content callback whose f draws one of two things, chosen by kind. Kind 0 calls
 * l4.a_2.a with a cached action that sets stateA to true and a Boolean telling whether the
 * PpvDetailsState in stateB has an announcement. Any other kind draws an icon through
 * android.support.v4.media.session.b_2.R with a cached ActionLambda over stateB, unless stateA
 * holds HIDDEN.
 */
package app.ui2;

import announcement.actions.PpvDetailsState;
import app.ui.hide.ChannelSelection;

public final class OverlayContent implements j4.f_2 {
    public final int kind;
    public final O.Y_2 stateA;
    public final O.Y_2 stateB;

    public OverlayContent(O.Y_2 stateA, O.Y_2 stateB, int kind) {
        this.kind = kind;

        this.stateA = stateA;
        this.stateB = stateB;
    }
    @Override
    public final Object f(Object scope, Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                y.c_2 catchupPagerScope = (y.c_2) scope;
                O.o_2 composer = (O.o_2) composerArg;
                // Masking with 17 keeps bits 0 and 4; only when the result is exactly 16 (for
                // example changed 16 or 18) and composer.B() is true does O() run alone.
                if ((((Number) changed).intValue() & 17) == 16 && composer.B()) {
                    composer.O();
                } else {
                    composer.U(1002013622);
                    Object cached = composer.K();
                    // There is no input check here: the action is created only the first time K
                    // returns O.k_2.a and is reused on every later call.
                    if (cached == O.k_2.a) {
                        // StateResetAction2 with kind 1 stores Boolean true into stateA when
                        // invoked.
                        cached = new StateResetAction2(1, this.stateA);
                        composer.e0(cached);
                    }
                    j4.a_2 action = (j4.a_2) cached;
                    composer.p(false);
                    O.Y_2 detailsState = this.stateB;
                    // detailsState must hold a non-null PpvDetailsState or this line throws; the
                    // passed flag is true exactly when its announcement is non-null, and the last
                    // content argument wraps ScreenContent2 kind 6 over the same state.
                    l4.a_2.a(action, null, ((PpvDetailsState) detailsState.getValue()).announcement != null, null, null, null, null, null, null, W.c_2.c(422901422, composer, new ScreenContent2(6, detailsState)), composer, 805306374, 506);
                }
                return W3.B_2.a;
            }
            default: {
                x.i0_2 rowScope = (x.i0_2) scope;
                O.o_2 rowComposer = (O.o_2) composerArg;
                if ((((Number) changed).intValue() & 17) == 16 && rowComposer.B()) {
                    rowComposer.O();
                } else if (((ChannelSelection) this.stateA.getValue()) != ChannelSelection.HIDDEN) {
                    n0.e_2 moreVertIcon = U4.m_2.t();
                    long color = h0.v.c;

                    rowComposer.U(965107998);
                    Object cached = rowComposer.K();
                    if (cached == O.k_2.a) {
                        // ActionLambda kind 26 over stateB is cached the same way as the kind 0
                        // action: built once, then reused.
                        cached = new ActionLambda(26, this.stateB);
                        rowComposer.e0(cached);
                    }
                    j4.a_2 menuAction = (j4.a_2) cached;
                    rowComposer.p(false);
                    android.support.v4.media.session.b_2.R(moreVertIcon, null, color, 0.0f, 0L, menuAction, rowComposer, 197040, 24);
                }
                return W3.B_2.a;
            }
        }
    }
}
