/*
 * Restart callback for download composables: given a Composer, it runs one of two UI functions
 * again with the captured Download and flags. Kind 0 draws DownloadItem and any other kind draws
 * DownloadStatusRow.
 */
package app.ui2;

import app.data.model.Download;
import app.download.ui.DownloadComponentsKt;
import runtime.Composer;
import runtime.ComposerKt;
import functions.Function2;
import util.Unit;

public final class ComposableUpdater implements Function2 {

    public final int kind;
    public final Download state;
    public final int changedFlags;

    public ComposableUpdater(Download state, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object blockInfo) {
        Composer currentComposer = (Composer) composer;
        ((Integer) blockInfo).intValue();
        switch (this.kind) {
            case 0 -> {
                // The stored flags are passed on with their lowest bit set, so for example 4
                // becomes 5.
                DownloadItemKt.DownloadItem(this.state, currentComposer, ComposerKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default -> {
                DownloadComponentsKt.DownloadStatusRow(this.state, currentComposer, ComposerKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
