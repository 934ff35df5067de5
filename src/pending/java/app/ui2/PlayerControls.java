/*
 * Acts as a restartable composable lambda that redraws the player layout with the exact arguments
 * captured when it was built. The constructor stores nineteen values for
 * PlayerScreensKt.PlayerLayout plus three integers. invoke rebuilds two flag words from the first
 * two integers and forwards everything in a single call.
 */
package app.ui2;

import androidx.media3.common.Player;
import app.data.model.AspectRatio;
import functions.ComposeFunction4;
import functions.ContentFunction;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lambdas.ComposableLambda;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class PlayerControls implements Function2 {

    public final String titleText;

    public final String subtitleText;

    public final Player player;

    public final Function0 onPlay;

    public final boolean showControls;

    public final String label;

    public final Function0 onPrevious;

    public final Function0 onNext;

    public final Function0 onSeekBack;

    public final AspectRatio slot;

    public final Function2 header;

    public final Function2 footer;

    public final ContentFunction overlay;

    public final Function1 onDismiss;

    public final String tag;

    public final Function0 onShare;

    public final ComposableLambda titleSlot;

    public final ComposeFunction4 modifier;

    public final ComposableLambda subtitleSlot;

    public final int paddingStart;

    public final int paddingEnd;

    public final int spacing;


    public PlayerControls(String titleText, String subtitleText,
      Player player,
      Function0 onPlay,
      boolean showControls,
      String label,
      Function0 onPrevious,
      Function0 onNext,
      Function0 onSeekBack,
      AspectRatio slot,
      Function2 header, Function2 footer, ContentFunction overlay,
      Function1 onDismiss,
      String tag,
      Function0 onShare,
      ComposableLambda titleSlot,
      ComposeFunction4 modifier,
      ComposableLambda subtitleSlot, int paddingStart, int paddingEnd, int spacing) {

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.player = player;
        this.onPlay = onPlay;
        this.showControls = showControls;
        this.label = label;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onSeekBack = onSeekBack;
        this.slot = slot;
        this.header = header;
        this.footer = footer;
        this.overlay = overlay;
        this.onDismiss = onDismiss;
        this.tag = tag;
        this.onShare = onShare;
        this.titleSlot = titleSlot;
        this.modifier = modifier;
        this.subtitleSlot = subtitleSlot;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.spacing = spacing;
    }

    /**
     * The composer comes from the first argument; the second argument is not read, so the flags
     * depend only on values captured at construction.
     */
    @Override
    public final Object invoke(Object c, Object changed) {
        Composer composer = (Composer) c;
        // paddingStart is OR-ed with 1 before ComposerKt.updateChangedFlags, so its lowest bit is
        // always set in the first flag word; for example 4 becomes 5 before the update. paddingEnd
        // goes through updateChangedFlags unchanged.
        int changedFlags = ComposerKt.updateChangedFlags(this.paddingStart | 1);
        int changedFlags1 = ComposerKt.updateChangedFlags(this.paddingEnd);
        String titleText = this.titleText;
        ComposableLambda titleSlot = this.titleSlot;
        ComposableLambda subtitleSlot = this.subtitleSlot;
        int spacing = this.spacing;
        // Arguments follow the order PlayerLayout expects: the nineteen captured values, then the
        // composer, the two updated flag words, and spacing exactly as passed at construction.
        PlayerScreensKt.PlayerLayout(titleText, this.subtitleText,
        this.player, this.onPlay, this.showControls,
        this.label, this.onPrevious, this.onNext, this.onSeekBack, this.slot, this.header, this.footer, this.overlay, this.onDismiss,
        this.tag, this.onShare, titleSlot, this.modifier, subtitleSlot, composer, changedFlags, changedFlags1, spacing);
        return Unit.INSTANCE;
    }

}
