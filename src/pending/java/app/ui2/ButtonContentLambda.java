/*
 * Composable content lambda that draws one option button in a CatchupPagerScope. The button's
 * label comes from a string resource, and its click handler is a DismissDialogAction built from
 * the sheet view model and onResult. The kind picks the label, the button arguments and the
 * DismissDialogAction kind: 0 maps to 0, 1 to 1, and anything else to 2. Every branch runs in the
 * same order: skip check, label lookup, a replace group around a remembered handler, then the
 * button call.
 */
package app.ui2;

import android.support.v4.media.session.ImageKt;
import j4.ContentFunction;
import j4.Function0;
import j4.Function1;
import l4.StringResources;
import O.Composer;
import O.ComposerEmpty;
import util.Unit;
import y.CatchupPagerScope;

public final class ButtonContentLambda implements ContentFunction {
    /**
     * Because this also picks the DismissDialogAction kind, changing it changes what a click does
     * to the favorites flag, not only the label.
     */
    public final int kind;
    public final CatchupViewModel sheet;
    public final Function1 onResult;

    public ButtonContentLambda(CatchupViewModel catchupViewModel, Function1 function1, int kind) {
        this.kind = kind;
        this.sheet = catchupViewModel;
        this.onResult = function1;
    }

    @Override // j4.ContentFunction
    public final Object invoke(Object scope, Object composerArg, Object changedFlags) {
        CatchupPagerScope catchupPagerScope = (CatchupPagerScope) scope;
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                // When the changed flags report no new input and the composer is skipping, the
                // previous output is kept and no button is emitted on this pass.
                if ((((Number) changedFlags).intValue() & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                String label = StringResources.stringResource(2131690183, composer);
                // startReplaceGroup is paired with end(false) before OptionButton, so the
                // remembered handler sits in its own group; an unmatched pair would corrupt the
                // composer's group structure.
                composer.startReplaceGroup(793395781);
                CatchupViewModel catchupViewModel = this.sheet;
                boolean sheetChanged = composer.changedInstance(catchupViewModel);
                Function1 function1 = this.onResult;
                // The handler is rebuilt only when the view model instance or onResult has
                // changed, or when nothing is remembered yet. Otherwise the stored instance is
                // reused, so the button keeps receiving the same object.
                boolean changed = sheetChanged | composer.changed(function1);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == ComposerEmpty.INSTANCE) {
                    remembered = new DismissDialogAction(catchupViewModel, function1, 0);
                    composer.updateRememberedValue(remembered);
                }
                composer.end(false);
                // Only this branch passes true as the second argument.
                ImageKt.OptionButton(label, true, false, (Function0) remembered, null, null, composer, 48, 52);
                return Unit.INSTANCE;
            case 1:
                if ((((Number) changedFlags).intValue() & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                String label2 = StringResources.stringResource(2131689884, composer);
                composer.startReplaceGroup(793401156);
                CatchupViewModel catchupViewModel2 = this.sheet;
                boolean sheetChanged2 = composer.changedInstance(catchupViewModel2);
                Function1 function12 = this.onResult;
                boolean changed2 = sheetChanged2 | composer.changed(function12);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == ComposerEmpty.INSTANCE) {
                    remembered2 = new DismissDialogAction(catchupViewModel2, function12, 1);
                    composer.updateRememberedValue(remembered2);
                }
                composer.end(false);
                // Unlike the other branches, this one passes PanelLambdas.ItemHeaderLambda as the
                // fifth argument, with its own trailing int arguments.
                ImageKt.OptionButton(label2, false, false, (Function0) remembered2, PanelLambdas.ItemHeaderLambda, null, composer, 24576, 38);
                return Unit.INSTANCE;
            default:
                if ((((Number) changedFlags).intValue() & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                String label3 = StringResources.stringResource(2131690235, composer);
                composer.startReplaceGroup(793415559);
                CatchupViewModel catchupViewModel3 = this.sheet;
                boolean sheetChanged3 = composer.changedInstance(catchupViewModel3);
                Function1 function13 = this.onResult;
                boolean changed3 = sheetChanged3 | composer.changed(function13);
                Object remembered3 = composer.rememberedValue();
                if (changed3 || remembered3 == ComposerEmpty.INSTANCE) {
                    remembered3 = new DismissDialogAction(catchupViewModel3, function13, 2);
                    composer.updateRememberedValue(remembered3);
                }
                composer.end(false);
                ImageKt.OptionButton(label3, false, false, (Function0) remembered3, null, null, composer, 0, 54);
                return Unit.INSTANCE;
        }
    }
}
