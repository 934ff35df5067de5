/*
 * Recomposition entry that re-invokes one of the hide screens with the action, view model and
 * flags it captured. The kind picks the target: 0 calls HideChannelsScreen, 1 and 2 both call
 * HideChannelsPanel, and any other value calls HideScreen. The two constructors take the view
 * model and the action in swapped order but fill the same four fields.
 */
package app.hide.ui;

import app.function.Function0;
import app.function.Function2;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.HideScreenKt;
import util.Unit;

public final class ContentWrapper implements Function2 {
    public final int kind;
    public final Function0 action;
    public final int flags;
    public final ChannelHideViewModel viewModel;

    public ContentWrapper(Function0 function0, ChannelHideViewModel channelHideViewModel, int i, int i2) {
        this.kind = i2;
        this.action = function0;
        this.viewModel = channelHideViewModel;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Each branch recomposes its screen with the caller's changed flags
        switch (this.kind) {
            case 0:
                // The low bit is ORed into the captured flags before updateChangedFlags normalises
                // them. For example, flags 6 become 7 before conversion.
                ChannelCardsKt.HideChannelsScreen(ComposerKt.updateChangedFlags(this.flags | 1), composer, this.action, this.viewModel);
                return Unit.INSTANCE;
            case 1:
                ChannelCardsKt.HideChannelsPanel(ComposerKt.updateChangedFlags(this.flags | 1), composer, this.action, this.viewModel);
                return Unit.INSTANCE;
            case 2:
                ChannelCardsKt.HideChannelsPanel(ComposerKt.updateChangedFlags(this.flags | 1), composer, this.action, this.viewModel);
                return Unit.INSTANCE;
            default:
                HideScreenKt.HideScreen(ComposerKt.updateChangedFlags(this.flags | 1), composer, this.action, this.viewModel);
                return Unit.INSTANCE;
        }
    }

    /**
     * This overload puts the view model first. For the same arguments it yields fields identical
     * to the other constructor's.
     */
    public ContentWrapper(ChannelHideViewModel channelHideViewModel, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.viewModel = channelHideViewModel;
        this.action = function0;
        this.flags = i;
    }
}
