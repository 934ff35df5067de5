/*
 * Composable content, called with a scope, a Composer and changed flags, that draws one labelled
 * action button chosen by kind. Each branch loads a string resource and computes isNew as seriesId
 * == null. It then wraps onDelete in a no-argument action kept in the composition with
 * remember-style slots. kind 0 pairs NavigationActions(3, ...) with b_2.K. kind 1 pairs
 * InvokeAction(1, ...) with ContentSections2.ActionButton. Every other kind pairs InvokeAction(2,
 * ...) with ComposeSections.ActionButton.
 */
package app.ui2;

import android.support.v4.media.session.b_2;
import app.channels2.InvokeAction;
import app.player.ui3.ContentSections2;
import app.series.ComposeSections;
import app.settings.NavigationActions;
import functions.Function0;
import functions.Function1;
import functions.Function3;
import layout.CatchupPagerScope;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerEmpty;
import util.Unit;

public final class ConfirmDialogContent implements Function3 {
    public final int kind;
    public final Long seriesId;
    public final Function1 onDelete;

    public ConfirmDialogContent(Long l, Function1 function1, int n) {
        this.kind = n;
        this.seriesId = l;
        this.onDelete = function1;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        switch (this.kind) {
            case 0: {
                CatchupPagerScope catchupPagerScope = (CatchupPagerScope) object;
                Composer composer = (Composer) object2;
                // The mask test passes only when bit 0x10 is set and bit 0x01 is clear, e.g. 16 or
                // 18 but not 17 or 0. Only then, and only if the composer is skipping, is the
                // group skipped without drawing.
                if ((((Number) object3).intValue() & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String label = StringResources.stringResource(2131690185, composer);
                    boolean isNew = this.seriesId == null;
                    // The replace group brackets the remembered slot so it stays aligned across
                    // recompositions. The composer.end(false) below closes it and must pair with
                    // this start.
                    composer.startReplaceGroup(793385832);
                    Function1 function1 = this.onDelete;
                    boolean changed = composer.changed(function1);
                    Object remembered = composer.rememberedValue();
                    // A new wrapper is made on first composition, when the slot still holds the
                    // empty marker, or when composer.changed reports a different onDelete.
                    // Otherwise the stored wrapper is reused, so the button keeps the same action
                    // object.
                    if (changed || remembered == ComposerEmpty.INSTANCE) {
                        remembered = new NavigationActions(3, function1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.end(false);
                    // The button receives the label, isNew, false and the remembered action. The
                    // other arguments are passed as literals.
                    b_2.K(label, isNew, false, action, null, null, composer, 0, 52);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CatchupPagerScope catchupPagerScope = (CatchupPagerScope) object;
                Composer composer = (Composer) object2;
                if ((((Number) object3).intValue() & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 1 and the default branch load the same label resource; they differ only
                    // in group key, wrapper tag and button composable.
                    String label = StringResources.stringResource(2131691151, composer);
                    boolean isNew = this.seriesId == null;
                    // Each branch uses its own group key, so the three variants never share a
                    // remembered slot.
                    composer.startReplaceGroup(1287894686);
                    Function1 function1 = this.onDelete;
                    boolean changed = composer.changed(function1);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerEmpty.INSTANCE) {
                        // The same onDelete is wrapped with tag 1 here and tag 2 in the default
                        // branch.
                        remembered = new InvokeAction(1, function1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.end(false);
                    ContentSections2.ActionButton(label, isNew, action, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                CatchupPagerScope catchupPagerScope = (CatchupPagerScope) object;
                Composer composer = (Composer) object2;
                if ((((Number) object3).intValue() & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String label = StringResources.stringResource(2131691151, composer);
                    boolean isNew = this.seriesId == null;
                    composer.startReplaceGroup(892664741);
                    Function1 function1 = this.onDelete;
                    boolean changed = composer.changed(function1);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == ComposerEmpty.INSTANCE) {
                        remembered = new InvokeAction(2, function1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.end(false);
                    // The default branch draws through ComposeSections rather than
                    // ContentSections2, with otherwise the same arguments as kind 1.
                    ComposeSections.ActionButton(label, isNew, action, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
