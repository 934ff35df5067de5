/*
 * Defers a call that takes a single W.b_2 value plus flags, choosing one of seven functions by
 * mode. h casts its first argument to O.o_2 and checks that the second is an Integer. It then
 * passes cache, that first argument and flags | 1 through O.c_2.e0 to the chosen function.
 */
package app.settings;

import host.HostViewKt;
import layout.ScreenLayoutKt;
import screens.AppThemeKt;

public final class ComposeActionWithCache implements j4.e_2 {
    public final int mode;
    public final W.b_2 cache;
    public final int flags;

    public ComposeActionWithCache(W.b_2 cache, int flags, int mode) {
        this.mode = mode;
        this.cache = cache;
        this.flags = flags;
    }

    @Override
    public final Object h(Object o, Object o1) {
        int mode = this.mode;
        O.o_2 composer = (O.o_2) o;
        ((Integer) o1).getClass();
        // Mode 6, and any value outside 0 to 5, goes to P.F_2.g.
        switch (mode) {
        case 0:             SettingsScreenKt.ContentCard(cache, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 1:             ScreenLayoutKt.screenContent(cache, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 2:             AppThemeKt.AppTheme(cache, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 3:             P.p_2.n(cache, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 4:             HostViewKt.hostContent(cache, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 5:             P.p_2.i(cache, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        default:             P.F_2.g(cache, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        }
    }
}
