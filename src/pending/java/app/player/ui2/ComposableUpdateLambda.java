/*
 * Replays a PlayerVideo.PlayPreviewVideo call, taking only a new composer. The ad, layout and
 * alignment values, three callbacks and two bit masks are captured at construction. kind selects a
 * case, but all four cases make the identical call, so the result does not depend on kind.
 */
package app.player.ui2;

import ads.Ad;

import W3.B_2;

public final class ComposableUpdateLambda implements j4.e_2 {
    public final int kind;
    public final Ad ad;
    public final int layoutFlags;
    public final a0.o_2 modifier;
    public final int alignFlags;
    public final j4.a_2 onPressed;
    public final j4.a_2 onDismiss;
    public final j4.a_2 onRetry;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The argument order differs from the field order: kind is passed last.
     */
    public ComposableUpdateLambda(Ad ad, int layoutFlags, a0.o_2 modifier, int alignFlags, j4.a_2 onPressed, j4.a_2 onDismiss, j4.a_2 onRetry, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.layoutFlags = layoutFlags;
        this.modifier = modifier;
        this.alignFlags = alignFlags;
        this.onPressed = onPressed;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object h(Object composerArg, Object changedArg) {
        switch (this.kind){
            case 0: {
                ((Integer) changedArg).intValue();
                // changedBits gets its 1 bit set before O.c_2.e0, so 0 becomes 1 and 8 becomes 9.
                // defaultBits is passed through as stored.
                int changedFlags = O.c_2.e0(this.changedBits | 1);
                PlayerVideo.PlayPreviewVideo(this.ad, this.layoutFlags, this.modifier, this.alignFlags, this.onPressed, this.onDismiss, this.onRetry, (O.o_2) composerArg, changedFlags, this.defaultBits);
                return B_2.a;
            }
            case 1: {
                ((Integer) changedArg).intValue();
                int changedFlags = O.c_2.e0(this.changedBits | 1);
                PlayerVideo.PlayPreviewVideo(this.ad, this.layoutFlags, this.modifier, this.alignFlags, this.onPressed, this.onDismiss, this.onRetry, (O.o_2) composerArg, changedFlags, this.defaultBits);
                return B_2.a;
            }
            case 2: {
                ((Integer) changedArg).intValue();
                int changedFlags = O.c_2.e0(this.changedBits | 1);
                PlayerVideo.PlayPreviewVideo(this.ad, this.layoutFlags, this.modifier, this.alignFlags, this.onPressed, this.onDismiss, this.onRetry, (O.o_2) composerArg, changedFlags, this.defaultBits);
                return B_2.a;
            }
            // Any kind other than 0, 1 or 2, including negative values, lands here and makes the
            // same call.
            default: {
                ((Integer) changedArg).intValue();
                int changedFlags = O.c_2.e0(this.changedBits | 1);
                PlayerVideo.PlayPreviewVideo(this.ad, this.layoutFlags, this.modifier, this.alignFlags, this.onPressed, this.onDismiss, this.onRetry, (O.o_2) composerArg, changedFlags, this.defaultBits);
                return B_2.a;
            }
        }
    }
}
