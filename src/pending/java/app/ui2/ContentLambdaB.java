/*
 * Two-argument callback that draws an icon for a StatusState. Variant 0 calls
 * AppComposables.renderStatusIcon and any other variant calls RecordingContent.StateIcon. Each
 * call receives the Composer and the stored flags with bit 0 set, passed through
 * updateChangedFlags.
 */
package app.ui2;

import app.compose.Composer;
import app.compose.ComposerKt;
import app.data.model.StatusState;
import app.functions.Function2;
import app.ui.compose3.AppComposables;
import app.channels.ui.RecordingContent;
import util.Unit;

public final class ContentLambdaB implements Function2 {
    public final int variant;
    public final StatusState target;
    public final int flags;

    public ContentLambdaB(StatusState statusState, int flags, int i) {
        this.variant = i;
        this.target = statusState;
        this.flags = flags;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object collection, Object objBefore) {
        Composer composer = (Composer) collection;
        ((Integer) objBefore).intValue();
        switch (this.variant) {
            case 0:
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                AppComposables.renderStatusIcon(this.target, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                RecordingContent.StateIcon(this.target, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
