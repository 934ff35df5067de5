/*
 * Defers a call with two strings and a CheckStatus. Mode 0 passes them to
 * SettingsScreenKt.connectionStatus and any other mode to AccountSettingsKt.accountSettings, each
 * with flags | 1 through O.c_2.e0.
 */
package app.settings;

import com.telvivik.player.data.network.CheckStatus;

import screens.AccountSettingsKt;

public final class ComposeActionWithTwoStrings implements j4.e_2 {
    public final int mode;
    public final String title;
    public final String url;
    public final CheckStatus source;
    public final int flags;

    /**
     * title, url and source are forwarded in this order to both functions, so both must accept the
     * same parameter layout.
     */
    public ComposeActionWithTwoStrings(String title, String url, CheckStatus source, int flags, int mode) {
        this.mode = mode;
        this.title = title;
        this.url = url;
        this.source = source;
        this.flags = flags;
    }

    @Override
    public final Object h(Object o, Object o1) {
        int mode = this.mode;
        O.o_2 composer = (O.o_2) o;
        ((Integer) o1).intValue();
        switch (mode) {
        case 0:             SettingsScreenKt.connectionStatus(title, url, source, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        default:             AccountSettingsKt.accountSettings(title, url, source, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        }
    }
}
