/*
 * Wraps one of ten label-style composables as a function of a Composer and an Integer, passing the
 * captured text and two booleans through unchanged. The mode chosen at construction selects the
 * callee. Modes 0–8 each have their own target, and any other mode draws
 * BackupScreenKt.drawTextChip.
 */
package app.playlist.editor;

import app.hide.ui.ChannelCardsKt;

import app.channels.BackupScreenKt;
import app.channels.CloseableKt;

import app.ui.hide.HideScreenKt;

import app.channels2.ChannelDetailsScreens;

import app.ui.badge.CommonUiKt;

import app.download.ui.DownloadComponentsKt;

import app.channels.ui.RecordingContent;

import widgets.StringResources;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import util.Unit;

/** Composable lambda forwarding a text and two flags to the label composable selected by {@code mode}. */
public final class FlagContentLambda implements Function2 {
    public final int mode;
    /**
     * Flags captured from the enclosing call; each invocation sets bit 0 and passes the result
     * through ComposerKt.changedFlags before forwarding it.
     */
    public final int changedBits;
    public final String text;
    public final boolean enabled;
    public final boolean checked;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        // The Integer is only dereferenced and its value is never used, so a null argument throws
        // NullPointerException.
        Integer num = (Integer) obj2;
        switch (mode) {
            case 0:
                num.getClass();
                StringResources.ToggleLabel(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                ChannelCardsKt.StatusBadge(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                CloseableKt.drawCloseableLabel(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                BackupScreenKt.drawLabelBadge(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                CommonUiKt.OptionLabel(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                DownloadComponentsKt.StatusLabel(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                RecordingContent.SelectableLabel(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                HideScreenKt.CountCard(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                ChannelDetailsScreens.drawChoiceChip(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Covers mode 9 and any value outside 0–8.
            default:
                num.intValue();
                BackupScreenKt.drawTextChip(this.text, this.enabled, this.checked, composer, ComposerKt.changedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode is the last parameter and the flags come just before it; for example, ("Title", true,
     * false, 0, 7) ends up calling HideScreenKt.CountCard.
     */
    public FlagContentLambda(String str, boolean z, boolean z2, int i, int i2) {
        this.mode = i2;
        this.text = str;
        this.enabled = z;
        this.checked = z2;
        this.changedBits = i;
    }
}
