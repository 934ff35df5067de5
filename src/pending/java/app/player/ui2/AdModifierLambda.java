/*
 * Replays PlayerVideo.RenderPreviewSurface with the ad, mode, ratio, modifier and callback
 * captured at construction, taking only a new composer each time it is run.
 */
package app.player.ui2;

import ads.Ad;

import W3.B_2;

public final class AdModifierLambda implements j4.e_2 {
    public final Ad ad;
    public final int mode;
    public final float ratio;
    public final a0.o_2 modifier;
    public final j4.a_2 callback;
    public final int changedBits;

    public AdModifierLambda(Ad ad, int mode, float ratio, a0.o_2 modifier, j4.a_2 callback, int changedBits) {
        this.ad = ad;
        this.mode = mode;
        this.ratio = ratio;
        this.modifier = modifier;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object h(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The 1 bit is forced on before O.c_2.e0; for example, changedBits 6 becomes 7.
        int changedFlags = O.c_2.e0(this.changedBits | 1);
        PlayerVideo.RenderPreviewSurface(this.ad, this.mode, this.ratio, this.modifier, this.callback, (O.o_2) composerArg, changedFlags);
        return B_2.a;
    }
}
