/*
 * Replays a UiUtils.adBannerContent call, supplying only the composer. The placement, modifier,
 * flags, enabled flag and content function are captured at construction. Kind 0, kind 1 and every
 * other kind make the same call, so kind does not change the outcome.
 */
package app.player.ui2;

import ads.AdPlacement;
import app.channels.UiUtils;

import W3.B_2;

public final class PlayerRenderLambda implements j4.e_2 {
    public final int kind;
    public final AdPlacement target;
    public final a0.o_2 modifier;
    public final int flags;
    public final boolean enabled;
    public final j4.c_2 content;
    public final int changedBits;
    public final int defaultBits;

    public PlayerRenderLambda(AdPlacement target, a0.o_2 modifier, int flags, boolean enabled, j4.c_2 content, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.target = target;
        this.modifier = modifier;
        this.flags = flags;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object h(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // changedBits has its 1 bit set before O.c_2.e0, so 4 becomes 5. defaultBits is
                // passed unchanged.
                UiUtils.adBannerContent(this.target, this.modifier, this.flags, this.enabled, this.content, (O.o_2) composerArg, O.c_2.e0(this.changedBits | 1), this.defaultBits);
                return B_2.a;
            case 1:
                ((Integer) changedArg).intValue();
                UiUtils.adBannerContent(this.target, this.modifier, this.flags, this.enabled, this.content, (O.o_2) composerArg, O.c_2.e0(this.changedBits | 1), this.defaultBits);
                return B_2.a;
            default:
                ((Integer) changedArg).intValue();
                UiUtils.adBannerContent(this.target, this.modifier, this.flags, this.enabled, this.content, (O.o_2) composerArg, O.c_2.e0(this.changedBits | 1), this.defaultBits);
                return B_2.a;
        }
    }
}
