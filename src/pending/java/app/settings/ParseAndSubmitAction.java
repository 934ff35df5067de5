package app.settings;

import java.util.List;

import app.data.model.ProxyConfig;

/**
 * Builds a copy of base from the editor field states and hands it to onSubmit. The two modes
 * differ in how strictly they parse the fields.
 */
public final class ParseAndSubmitAction implements j4.a_2 {
    public final int mode;
    public final j4.c_2 onSubmit;
    public final ProxyConfig base;
    public final O.Y_2 nameState;
    public final O.Y_2 portState;
    public final O.Y_2 urlState;
    public final O.Y_2 passwordState;

    public ParseAndSubmitAction(j4.c_2 onSubmit, ProxyConfig base, O.Y_2 nameState, O.Y_2 portState, O.Y_2 urlState,
            O.Y_2 passwordState, int mode) {
        this.mode = mode;
        this.onSubmit = onSubmit;
        this.base = base;
        this.nameState = nameState;
        this.portState = portState;
        this.urlState = urlState;
        this.passwordState = passwordState;
    }

    @Override
    public final Object a() {
        W3.B_2 unit = W3.B_2.a;
        j4.c_2 onSubmit = this.onSubmit;
        O.P0_2 passwordState = this.passwordState;
        O.P0_2 urlState = this.urlState;
        O.P0_2 portState = this.portState;
        O.P0_2 nameState = this.nameState;
        switch (mode) {
        case 0: {
            List list = SettingsScreenKt.countOptions;
            String name = s4.m_2.p1((String) nameState.getValue()).toString();
            // an unparsable port falls back to 0
            Integer port = s4.t_2.G0((String) portState.getValue());
            int portValue = port != null ? port.intValue() : 0;
            String url = s4.m_2.p1((String) urlState.getValue()).toString();
            // A blank url becomes null rather than an empty string, and so does a blank password
            // below; the password is not trimmed.
            String urlOrNull = s4.m_2.V0(url) ? null : url;
            String password = (String) passwordState.getValue();
            String passwordOrNull = s4.m_2.V0(password) ? null : password;
            // The trailing 1 is the default mask passed to copy$default along with the null first
            // argument.
            onSubmit.invoke(ProxyConfig.copy$default(base, null, name, portValue, urlOrNull, passwordOrNull, 1));
            return unit;
        }
        default: {
            String name = s4.m_2.p1((String) nameState.getValue()).toString();
            // In the default mode the port is parsed without a fallback, so text such as "" or
            // "abc" throws NumberFormatException and onSubmit is never called. The url is also
            // left untrimmed here.
            int port = Integer.parseInt((String) portState.getValue());
            String url = (String) urlState.getValue();
            String urlOrNull = s4.m_2.V0(url) ? null : url;
            String password = (String) passwordState.getValue();
            String passwordOrNull = s4.m_2.V0(password) ? null : password;
            onSubmit.invoke(ProxyConfig.copy$default(base, null, name, port, urlOrNull, passwordOrNull, 1));
            return unit;
        }
        }
    }
}
