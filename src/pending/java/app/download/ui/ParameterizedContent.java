/*
 * Captures the arguments of one composable card call, so it can run later as a Function2 that
 * takes a Composer. $r8$classId picks the target: 0 is DownloadItemCard, 1 is RecordingCard, 2 is
 * drawLabeledText, and any other value is showSelectableCard. The object and boolean fields hold
 * that call's arguments, and $$changed holds its saved flags.
 */
package app.download.ui;

import android.content.Context;

import app.channels.ui.RecordingContent;
import app.data.model.ChannelRepository;
import app.data.model.Download;
import app.player.ui3.PlayerComponents;
import app.profile.ui.PlaylistScreens;

import ui.Modifier;

import graphics.ImageVector;

import runtime.Composer;
import runtime.ComposerKt;

import composable.ComposableLambda;

import functions.Function2;

import util.Unit;

public final class ParameterizedContent implements Function2 {

    public final int $$changed;
    public final int $r8$classId;
    public final Object $tmp0_rcvr;
    public final Object $tmp2_rcvr;
    public final boolean $tmp3_rcvr;

    /**
     * General form: the caller supplies classId, so this is the way to build cases 0 and 1, which
     * have no dedicated constructor.
     */
    public ParameterizedContent(Object first, boolean flag, Object second, int changed, int classId) {
        this.$r8$classId = classId;
        this.$tmp0_rcvr = first;
        this.$tmp3_rcvr = flag;
        this.$tmp2_rcvr = second;
        this.$$changed = changed;
    }

    /**
     * Fixes classId 2, the drawLabeledText call, holding the icon, the text and the flag.
     */
    public ParameterizedContent(ImageVector imageVector, String str, boolean z, int i) {
        this.$r8$classId = 2;
        this.$tmp0_rcvr = imageVector;
        this.$tmp2_rcvr = str;
        this.$tmp3_rcvr = z;
        this.$$changed = i;
    }

    /**
     * Fixes classId 3, which falls to the default branch, holding the modifier and the composable
     * lambda; that call takes the boolean first.
     */
    public ParameterizedContent(boolean z, Modifier modifier, ComposableLambda composableLambda, int i) {
        this.$r8$classId = 3;
        this.$tmp3_rcvr = z;
        this.$tmp0_rcvr = modifier;
        this.$tmp2_rcvr = composableLambda;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.$r8$classId;
        Composer composer = (Composer) composerArg;
        switch (i) {
            case 0:
                // The flags come from $$changed, not from the second argument: its lowest bit is
                // set before updateChangedFlags, e.g. 6 becomes 7.
                DownloadComponentsKt.DownloadItemCard((Download) this.$tmp0_rcvr, this.$tmp3_rcvr, (Download) this.$tmp2_rcvr, composer, ComposerKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                RecordingContent.RecordingCard((ChannelRepository) this.$tmp0_rcvr, this.$tmp3_rcvr, (Context) this.$tmp2_rcvr, composer, ComposerKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                PlayerComponents.drawLabeledText((ImageVector) this.$tmp0_rcvr, (String) this.$tmp2_rcvr, this.$tmp3_rcvr, composer, ComposerKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                PlaylistScreens.showSelectableCard(this.$tmp3_rcvr, (Modifier) this.$tmp0_rcvr, (ComposableLambda) this.$tmp2_rcvr, composer, ComposerKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
