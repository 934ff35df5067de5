/*
 * Stores every argument of GuideScreenKt.ProgramItem so the call can be run again later with a
 * Composer. invoke takes the Composer as its first argument, ignores the second, and re-runs
 * ProgramItem with the stored channel, state flags, modifier and click handler.
 */
package app.guide;

import a0.Modifier;

import app.data.model.ChannelInfo;

import j4.Function0;
import j4.Function2;

import O.Composer;
import O.ComposerKt;

import W3.Unit;

public final class ChannelScreen implements Function2 {
    public final ChannelInfo channel;
    public final int flags;
    public final Modifier focusModifier;
    public final boolean isFocused;
    public final boolean isPlaying;
    public final boolean isSelected;
    public final boolean isWatched;
    public final Function0 onClick;

    public ChannelScreen(ChannelInfo channelInfo, boolean z, boolean z2, boolean z3, boolean z4, Modifier modifier, Function0 function0, int i) {
        this.channel = channelInfo;
        this.isSelected = z;
        this.isFocused = z2;
        this.isPlaying = z3;
        this.isWatched = z4;
        this.focusModifier = modifier;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored flags get their lowest bit set and go through updateChangedFlags before the
        // call; they are not forwarded unchanged.
        int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        GuideScreenKt.ProgramItem(this.channel, this.isSelected, this.isFocused, this.isPlaying, this.isWatched, this.focusModifier, this.onClick, (Composer) obj, changedFlags);
        return Unit.INSTANCE;
    }
}
