/*
 * Defers a call taking a ProxyConfig, a j4.c_2 result callback and a j4.a_2 error callback, plus
 * flags. Mode 0 calls SettingsScreenKt.proxyEditor; any other mode calls
 * android.support.v4.media.session.b_2.l0 with the same arguments.
 */
package app.settings;

import app.data.model.ProxyConfig;

public final class ComposeActionWithRepository implements j4.e_2 {
    public final int mode;
    public final ProxyConfig repository;
    public final j4.c_2 onResult;
    public final j4.a_2 onError;
    public final int flags;

    public ComposeActionWithRepository(ProxyConfig repository, j4.c_2 onResult, j4.a_2 onError, int flags, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.onResult = onResult;
        this.onError = onError;
        this.flags = flags;
    }

    @Override
    public final Object h(Object o, Object o1) {
        int mode = this.mode;
        O.o_2 composer = (O.o_2) o;
        ((Integer) o1).intValue();
        switch (mode) {
        case 0:             SettingsScreenKt.proxyEditor(repository, onResult, onError, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        default:             android.support.v4.media.session.b_2.l0(repository, onResult, onError, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        }
    }
}
