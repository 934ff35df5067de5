/*
 * Restart entry that re-invokes one of two renew composables with the captured renew item, config
 * and two callbacks. Kind 0 calls RenewUi.renewPanel and any other kind calls
 * RenewComposablesKt.renewScreen. The argument order and flag handling are the same for both.
 */
package app.ui2;

import com.telvivik.player.data.config.RenewConfig;
import com.telvivik.player.data.renew.ExpiringRenewItem;
import functions.Function0;
import functions.Function2;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImplKt;
import ui.renew.RenewComposablesKt;
import util.Unit;

public final class RenewDialogContent implements Function2 {
    public final int kind;
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final RenewConfig config;
    public final ExpiringRenewItem renewService;
    public final int flags;

    public RenewDialogContent(ExpiringRenewItem renewItem, RenewConfig config, Function0 onSuccess, Function0 onFailure, int flags, int kind) {
        this.kind = kind;
        this.renewService = renewItem;
        this.config = config;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object _i) {
        ComposerImpl composer = (ComposerImpl) obj;
        // Bit 0 is ORed into the captured flags before updateChangedFlags, so both targets get the
        // same derived flags; the second invoke argument is not used.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function0 successAction = this.onSuccess;
        Function0 failureAction = this.onFailure;
        ExpiringRenewItem renewItem = this.renewService;
        RenewConfig renewConfig = this.config;
        switch (kind) {
            case 0:
                // Callbacks are passed success first, then failure, matching the target's
                // parameters after item and config.
                RenewUi.renewPanel(renewItem, renewConfig, successAction, failureAction, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 lands here, so only 0 selects the panel.
                RenewComposablesKt.renewScreen(renewItem, renewConfig, successAction, failureAction, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
