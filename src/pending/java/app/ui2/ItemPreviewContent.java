/*
 * Composable content that shows a single button whose click action is remembered across
 * recompositions. The three kinds share one shape: skip when allowed, otherwise remember a
 * ResetAction built from the captured callback and state, then emit a button. They differ only in
 * the replace group key, the ResetAction kind (1, 2 or 3) and which PanelStyleLambdas label the
 * button gets.
 */
package app.ui2;

import app.settings.ResetAction;
import functions.Function0;
import functions.Function2;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.MutableState;
import util.Unit;
import widgets.StringResources;

public final class ItemPreviewContent implements Function2 {
    public final Function0 onClick;
    public final MutableState state;
    public final int kind;

    public ItemPreviewContent(Function0 onClick, MutableState state, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.state = state;
    }

    @Override
    public Object invoke(Object obj, Object _i) {
        ComposerImpl composer = (ComposerImpl) obj;
        switch (kind) {
            case 0:
                // nothing changed and recomposition may be skipped
                if ((((Number) _i).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The replace group gives the remembered action a stable slot that is distinct
                    // for each kind.
                    composer.startReplaceGroup(869270544);
                    // Only onClick is compared; the state is captured when the ResetAction is
                    // first built and is not checked again.
                    boolean invalid = composer.changed(this.onClick);
                    Object lambda4 = composer.rememberedValue();
                    // EMPTY means nothing was remembered yet, as on the first composition, so the
                    // action is built then and whenever onClick changes.
                    if (invalid || lambda4 == ComposerCompanion.EMPTY) {
                        lambda4 = new ResetAction(this.onClick, this.state, 1);
                        composer.updateRememberedValue(lambda4);
                    }
                    // The group is closed before the button is emitted, so the button is not
                    // inside the remembered group.
                    composer.end(false);
                    // The remembered action, not onClick itself, is the button's click handler;
                    // HeaderLambda supplies the label for kind 0.
                    StringResources.button((Function0) lambda4, null, false, null, PanelStyleLambdas.HeaderLambda, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) _i).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(869275474);
                    boolean invalid_2 = composer.changed(this.onClick);
                    Object lambda5 = composer.rememberedValue();
                    if (invalid_2 || lambda5 == ComposerCompanion.EMPTY) {
                        // Kind 1 builds ResetAction kind 2 and labels the button with TabLambda.
                        lambda5 = new ResetAction(this.onClick, this.state, 2);
                        composer.updateRememberedValue(lambda5);
                    }
                    composer.end(false);
                    StringResources.button((Function0) lambda5, null, false, null, PanelStyleLambdas.TabLambda, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) _i).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-123102183);
                    boolean invalid_3 = composer.changed(this.onClick);
                    Object lambda = composer.rememberedValue();
                    if (invalid_3 || lambda == ComposerCompanion.EMPTY) {
                        // Kind 2 and any higher kind build ResetAction kind 3 under their own
                        // group key and use BannerLambda.
                        lambda = new ResetAction(this.onClick, this.state, 3);
                        composer.updateRememberedValue(lambda);
                    }
                    composer.end(false);
                    StringResources.button((Function0) lambda, null, false, null, PanelStyleLambdas.BannerLambda, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
