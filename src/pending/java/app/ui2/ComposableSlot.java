/*
 * Holds nine composable content lambdas chosen by index, all sharing one O.Y_2 holder and called
 * through h with a composer and an int. Every branch first checks the int: if its low two bits
 * equal 2 and composer.B() is true, it only calls composer.O(). Otherwise, cases 0, 2, 3, 5, 6 and
 * 7 fetch a click action kept by the composer, creating it and storing it with e0 on first use,
 * and pass it with a fixed content lambda to l4.a_2.w. Case 1 and case 4 draw icons from the
 * state, and the last case renders a formatted string.
 */
package app.ui2;

import java.util.List;

import app.colors.ColorProvider;
import app.hide.ui.ComposableLambdas;
import app.icons.IconSet;
import app.player.screen.PlayerScreenLambdas;
import app.settings.StateSetterAction;
import app.theme.AppColors;

public final /* synthetic */ class ComposableSlot implements j4.e_2 {
    public final /* synthetic */ int index;
    /**
     * Shared by every branch, but its value type differs by index: a List in case 1, a W3.h_2 in
     * case 4, a String in the default case, and elsewhere it is only handed to the click action.
     */
    public final /* synthetic */ O.Y_2 state;

    public /* synthetic */ ComposableSlot(int index, O.Y_2 state) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object h(Object p0, Object p1) {
        a0.l_2 companion = a0.l_2.a;
        O.S_2 none = O.k_2.a;
        W3.B_2 unit = W3.B_2.a;
        int zero = 0;
        O.Y_2 state = this.state;
        switch (this.index) {
            case 0: {
                O.o_2 composer = (O.o_2) p0;
                // A value of 2 in the low two bits of p1 together with B() being true means only
                // O() runs. Any other value, such as 0 or 3, runs the full body.
                if ((((Number) p1).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    composer.U(-123106739);
                    // K() returns the stored slot value. When that equals O.k_2.a, no action
                    // exists yet, so one wrapping state is created and stored with e0, and later
                    // calls get the same instance back.
                    Object next = composer.K();
                    if (next == none) {
                        next = new StateSetterAction(17, state);
                        composer.e0(next);
                    }
                    j4.a_2 onClick = (j4.a_2) next;
                    // On every path through this method, each U call is followed by p(false)
                    // before the content is drawn or the branch ends.
                    composer.p(false);
                    l4.a_2.w(onClick, null, false, null, PanelStyleLambdas.IconLambda, composer, 805306374, 510);
                }
                return unit;
            }
            case 1: {
                O.o_2 composer2 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                } else {
                    List list = (List) state.getValue();
                    // A null list counts as size zero, so the icon appears only for two or more
                    // items.
                    if ((list != null ? list.size() : zero) > 1) {
                        n0.e_2 placeholderIcon = android.support.v4.media.session.b_2.O0();
                        long composeColorValue = h0.v.c;
                        J.P0_2.a(placeholderIcon, null, androidx.compose.foundation.layout.c_2.l(companion, 14), composeColorValue, composer2, 3504, 0);
                    }
                }
                return unit;
            }
            case 2: {
                O.o_2 composer3 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer3.B()) {
                    composer3.O();
                } else {
                    composer3.U(-213987390);
                    Object next = composer3.K();
                    if (next == none) {
                        next = new StateSetterAction(24, state);
                        composer3.e0(next);
                    }
                    j4.a_2 onClick = (j4.a_2) next;
                    composer3.p(false);
                    l4.a_2.w(onClick, null, false, null, ComposableCache2.footer, composer3, 805306374, 510);
                }
                return unit;
            }
            case 3: {
                O.o_2 composer4 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer4.B()) {
                    composer4.O();
                } else {
                    composer4.U(311871272);
                    Object next = composer4.K();
                    if (next == none) {
                        next = new StateSetterAction(25, state);
                        composer4.e0(next);
                    }
                    j4.a_2 onClick = (j4.a_2) next;
                    composer4.p(false);
                    l4.a_2.w(onClick, null, false, null, ComposableCache2.error, composer4, 805306374, 510);
                }
                return unit;
            }
            case 4: {
                O.o_2 composer5 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer5.B()) {
                    composer5.O();
                } else {
                    // Reads the d field of the W3.h_2 value as a number. A positive value draws
                    // b_2.Y, and zero or a negative value draws the empty icon at size 20.
                    if (((Number) ((W3.h_2) state.getValue()).d).intValue() > 0) {
                        composer5.U(-1024836830);
                        android.support.v4.media.session.b_2.Y(0.0f, composer5, 0, 1);
                    } else {
                        // The two branches pass different keys to U, and both end with the shared
                        // p(false) below.
                        composer5.U(-1705151002);
                        n0.e_2 emptyIcon = IconSet.emptyIcon;
                        long c = ColorProvider.resolve();
                        J.P0_2.a(emptyIcon, null, androidx.compose.foundation.layout.c_2.l(companion, 20), c, composer5, 438, 0);
                    }
                    composer5.p(false);
                }
                return unit;
            }
            case 5: {
                O.o_2 composer6 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer6.B()) {
                    composer6.O();
                } else {
                    composer6.U(-1358286449);
                    Object next = composer6.K();
                    if (next == none) {
                        // Cases 5, 6 and 7 build reset actions instead of StateSetterAction, each
                        // with its own numeric kind over the same state.
                        next = new StateResetAction2(18, state);
                        composer6.e0(next);
                    }
                    j4.a_2 onClick = (j4.a_2) next;
                    composer6.p(false);
                    l4.a_2.w(onClick, null, false, null, ComposableStubsC.rowLambdaD, composer6, 805306374, 510);
                }
                return unit;
            }
            case 6: {
                O.o_2 composer7 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer7.B()) {
                    composer7.O();
                } else {
                    composer7.U(1505220617);
                    Object next = composer7.K();
                    if (next == none) {
                        next = new StateResetAction(13, state);
                        composer7.e0(next);
                    }
                    j4.a_2 onClick = (j4.a_2) next;
                    composer7.p(false);
                    l4.a_2.w(onClick, null, false, null, PlayerScreenLambdas.lambdaNinth, composer7, 805306374, 510);
                }
                return unit;
            }
            case 7: {
                O.o_2 composer8 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer8.B()) {
                    composer8.O();
                } else {
                    composer8.U(792641325);
                    Object next = composer8.K();
                    if (next == none) {
                        next = new StateResetAction(25, state);
                        composer8.e0(next);
                    }
                    j4.a_2 onClick = (j4.a_2) next;
                    composer8.p(false);
                    l4.a_2.w(onClick, null, false, null, ComposableLambdas.lambdaSecond, composer8, 805306374, 510);
                }
                return unit;
            }
            default: {
                O.o_2 composer9 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer9.B()) {
                    composer9.O();
                } else {
                    // Formats resource 2131689988 with the state's String as its only argument and
                    // draws the text in AppColors.textColor.
                    J.Q2_2.b(l4.a_2.T(2131689988, new Object[]{(String) state.getValue()}, composer9), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.textColor, composer9, 0, 1572864, 65534);
                }
                return unit;
            }
        }
    }
}
