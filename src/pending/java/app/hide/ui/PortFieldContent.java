/*
 * Renders the save button for a proxy form and decides whether it is enabled. The host and port
 * values are read from MutableState each time this runs. The click handler, a
 * ParseAndSubmitAction, is cached and rebuilt only when the save callback or the config changes.
 * The button itself is drawn through StringResources.button.
 */
package app.hide.ui;

import app.data.model.ProxyConfig;
import app.settings.ParseAndSubmitAction;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.MutableState;
import text.StringParser;
import text.StringUtils;
import util.Unit;

public final class PortFieldContent implements Function2 {
    public final Function1 onSave;
    public final ProxyConfig config;
    public final MutableState hostState;
    public final MutableState portState;
    public final MutableState firstExtraState;
    public final MutableState secondExtraState;

    public PortFieldContent(Function1 onSave, ProxyConfig config, MutableState hostState, MutableState portState, MutableState firstExtraState, MutableState secondExtraState) {
        this.onSave = onSave;
        this.config = config;
        this.hostState = hostState;
        this.portState = portState;
        this.firstExtraState = firstExtraState;
        this.secondExtraState = secondExtraState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Enabled only with a non-blank host and a port in 1..65535.
            boolean canSave;
            if (!StringUtils.isBlank((String) this.hostState.getValue())) {
                // A port that cannot be parsed becomes 0, which then fails the range test below.
                Integer port = StringParser.toIntOrNull((String) this.portState.getValue());
                int portValue;
                if (port != null) {
                    portValue = port;
                } else {
                    portValue = 0;
                }
                canSave = true;
                // Examples: "8080" keeps the button enabled. "0", "65536" and "abc" disable it. A
                // blank host disables it whatever the port holds.
                if (1 > portValue || portValue >= 65536) {
                    canSave = false;
                }
            } else {
                canSave = false;
            }
            composer.startReplaceGroup(2127852452);
            // Only onSave and config are checked for changes. The four state holders are passed
            // through to the action but are not part of this check.
            boolean invalid = composer.changed(this.onSave) | composer.changed(this.config);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new ParseAndSubmitAction(this.onSave, this.config, this.hostState, this.portState, this.firstExtraState, this.secondExtraState, 1);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.end(false);
            // canSave feeds the button's enabled argument, so a failing host or port disables the
            // button while the click handler stays the same cached object.
            StringResources.button(onClick, null, canSave, null, MessageKey.label, composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
