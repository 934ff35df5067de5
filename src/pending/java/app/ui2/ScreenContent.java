/*
 * Repeats a call to one of six composables, chosen by kind, each taking a typed object, a
 * visibility flag, a Composer and changed flags. The object is stored untyped and cast in each
 * branch, and bit 0 of the flags is set before they are passed through updateChangedFlags.
 */
package app.ui2;

import app.data.model.ActionConfig;
import app.ui.hide.FormComposables;
import app.player.ui3.PlayerComponents;
import app.profile.ui.PlayerSections;
import app.ui.hide.ChannelItem;
import app.ui.hide.ManageOption;
import app.ui.layout.CursorUtil;
import app.hide.ui.ChannelCardsKt;
import app.ui.player.FocusTarget;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;
import vector.ImageVector;

public final class ScreenContent implements Function2 {
    public final int kind;
    /**
     * Passed unchanged as the second argument of every branch.
     */
    public final boolean visible;
    public final int changedBits;
    /**
     * Its runtime type must match kind: 0 is CatchupViewModel, 1 ChannelItem, 2 ManageOption, 3
     * FocusTarget, 4 ImageVector, and any other kind ActionConfig. A mismatch throws
     * ClassCastException when invoke runs.
     */
    public final Object content;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Composer composer = (Composer) o;
        // Only the Composer is read; the second argument is ignored.
        switch (this.kind) {
            case 0: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                CatchupComposables.catchupContent((CatchupViewModel) this.content, this.visible, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                CursorUtil.cursorContent((ChannelItem) this.content, this.visible, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                FormComposables.passwordDialog((ManageOption) this.content, this.visible, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                ChannelCardsKt.dpadContainer((FocusTarget) this.content, this.visible, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                PlayerComponents.selectableIcon((ImageVector) this.content, this.visible, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind of 5 or above lands here.
            default: {
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                PlayerSections.actionSection((ActionConfig) this.content, this.visible, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Constructor order is content, visible, changed flags, kind, so n holds the flags and n2
     * selects the branch.
     */
    public ScreenContent(final Object content, final boolean visible, final int n, final int n2) {
        this.kind = n2;
        this.visible = visible;
        this.changedBits = n;
        this.content = content;
    }
}
