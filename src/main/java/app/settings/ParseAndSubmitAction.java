/*
 * Turns the text held in four Compose MutableState fields into a ProxyConfig and passes it to
 * onSubmit. invoke reads the current name, port, url and password values and normalises them. It
 * then builds the result with base.copy, so anything not taken from the form, such as the status,
 * comes from base. Mode 0 parses leniently; any other mode parses the port strictly and leaves the
 * url untrimmed.
 */
package app.settings;

import java.util.List;

import app.data.model.ProxyConfig;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ParseAndSubmitAction implements Function0<Object> {
    public final int mode;
    public final Function1 onSubmit;
    public final ProxyConfig base;
    public final MutableState nameState;
    public final MutableState portState;
    public final MutableState urlState;
    public final MutableState passwordState;

    public ParseAndSubmitAction(Function1 onSubmit, ProxyConfig base, MutableState nameState, MutableState portState, MutableState urlState,
            MutableState passwordState, int mode) {
        this.mode = mode;
        this.onSubmit = onSubmit;
        this.base = base;
        this.nameState = nameState;
        this.portState = portState;
        this.urlState = urlState;
        this.passwordState = passwordState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 onSubmit = this.onSubmit;
        State passwordState = this.passwordState;
        State urlState = this.urlState;
        State portState = this.portState;
        State nameState = this.nameState;
        switch (mode) {
        case 0: {
            List list = SettingsScreenKtKt.getCountOptions();
            String name = StringsKt.trim((CharSequence) (String) nameState.getValue()).toString();
            // an unparsable port falls back to 0
            Integer port = StringsKt.toIntOrNull((String) portState.getValue());
            int portValue = port != null ? port.intValue() : 0;
            String url = StringsKt.trim((CharSequence) (String) urlState.getValue()).toString();
            // Blank text becomes null rather than an empty string, so "   " is stored as null. The
            // url is trimmed first but the password is not, so " pw " keeps its spaces.
            String urlOrNull = StringsKt.isBlank(url) ? null : url;
            String password = (String) passwordState.getValue();
            String passwordOrNull = StringsKt.isBlank(password) ? null : password;
            // The status is kept from base (copy$default's mask 1 with a null first argument).
            onSubmit.invoke(base.copy(base.getStatus(), name, portValue, urlOrNull, passwordOrNull));
            return unit;
        }
        default: {
            String name = StringsKt.trim((CharSequence) (String) nameState.getValue()).toString();
            // Unlike mode 0, a port that is not a plain integer throws NumberFormatException here:
            // " 8080" fails, while mode 0 would submit port 0 for it.
            int port = Integer.parseInt((String) portState.getValue());
            // Not trimmed in this mode, so " host " is submitted with its spaces, whereas mode 0
            // would submit "host".
            String url = (String) urlState.getValue();
            String urlOrNull = StringsKt.isBlank(url) ? null : url;
            String password = (String) passwordState.getValue();
            String passwordOrNull = StringsKt.isBlank(password) ? null : password;
            onSubmit.invoke(base.copy(base.getStatus(), name, port, urlOrNull, passwordOrNull));
            return unit;
        }
        }
    }
}
