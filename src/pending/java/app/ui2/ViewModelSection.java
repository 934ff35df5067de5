/*
 * Renders one of two LabeledIconCard entries, selected by kind, each with its own icon, label and
 * a click callback that acts on a PlayerViewModel. Both branches share one pattern: skip when
 * nothing changed, otherwise fetch the icon and label, reuse or rebuild a remembered UiLambda, and
 * pass it to the card.
 */
package app.ui2;

import app.player.ui3.PlayerViewModel;
import functions.Function0;
import functions.Function2;
import glyphs.IconFactory;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerEmpty;
import util.Unit;
import vector.ImageVector;

public final class ViewModelSection implements Function2 {
    public final int kind;
    public final PlayerViewModel viewModel;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Skipping happens only when the low two bits of the changed flags equal 2 and the
                // composer is in skipping mode; otherwise the card is emitted again.
                if ((((Number) changedArg).intValue() & 0x3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector icon = StringResources.icon();
                    String label = StringResources.stringResource(2131690194, composer);
                    // Each kind uses a distinct replaceable-group key, so the two branches keep
                    // separate remembered slots.
                    composer.startReplaceableGroup(-1922091645);
                    PlayerViewModel viewModel = this.viewModel;
                    boolean changed = composer.changed(viewModel);
                    Object obj1 = composer.rememberedValue();
                    // The callback is rebuilt on first composition or when the view model instance
                    // changes. Kind 0 builds UiLambda with 1, and any other kind builds it with 2.
                    if (changed || obj1 == ComposerEmpty.EMPTY) {
                        obj1 = new UiLambda(viewModel, 1);
                        composer.updateRememberedValue(obj1);
                    }
                    Function0 onClick = (Function0) obj1;
                    composer.endGroup(false);
                    // Both cards receive 0 for the float argument and 0 for the changed flags.
                    PlayerScreensKt.LabeledIconCard(icon, label, 0.0F, onClick, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 0x3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImageVector icon = IconFactory.icon();
                    String label = StringResources.stringResource(2131690217, composer);
                    composer.startReplaceableGroup(-1922087390);
                    PlayerViewModel viewModel = this.viewModel;
                    boolean changed = composer.changed(viewModel);
                    Object obj1 = composer.rememberedValue();
                    if (changed || obj1 == ComposerEmpty.EMPTY) {
                        obj1 = new UiLambda(viewModel, 2);
                        composer.updateRememberedValue(obj1);
                    }
                    Function0 onClick = (Function0) obj1;
                    composer.endGroup(false);
                    PlayerScreensKt.LabeledIconCard(icon, label, 0.0F, onClick, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ViewModelSection(PlayerViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }
}
