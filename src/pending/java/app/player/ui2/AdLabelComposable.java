/*
 * Composable body that draws an ad's image from its mediaUrl. It first decides from the changed
 * bits whether it may skip. Otherwise it computes a width and a content scale from that width,
 * remembers an EffectInvoker that calls onClose, and passes a request built from the URL to
 * p2.r_2.a.
 */
package app.player.ui2;

import ads.Ad;
import app.settings.ScreenActionHandler;

import app.mapping.B_2;
import app.mapping.G_2;

import x0.L;

public final class AdLabelComposable implements j4.f_2 {
    public final float maxFraction;
    public final int minWidth;
    public final Ad ad;
    public final j4.a_2 onClose;

    public AdLabelComposable(float maxFraction, int minWidth, Ad ad, j4.a_2 onClose) {
        this.maxFraction = maxFraction;
        this.minWidth = minWidth;
        this.ad = ad;
        this.onClose = onClose;
    }

    @Override
    public final Object f(Object scopeArg, Object composerArg, Object changedArg) {
        x.s_2 scope = (x.s_2) scopeArg;
        O.o_2 composer = (O.o_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When both bits of mask 6 are clear, they are set to 4 if composer.f(scope) returns true
        // and to 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.f(scope) ? 4 : 2;
        }
        // Mask 19 keeps the bits worth 1, 2 and 16. The body is skipped only when those bits read
        // 18 (2 and 16 set, 1 clear) and composer.B() is true; in that case composer.O() runs
        // instead.
        if ((changed & 19) != 18 || !composer.B()) {
            float divisor = this.maxFraction;
            // Any value that is not above zero, including NaN, falls back to 4, which also keeps
            // the division from using zero.
            if (!(divisor > 0.0f)) {
                divisor = 4.0f;
            }
            // Width is a share of the available width, capped at minWidth.
            float maxWidth = scope.c() / divisor;
            float widthLimit = this.minWidth;
            // Example: scope.c() = 800 and maxFraction = 0 give 800 / 4 = 200. With minWidth 150,
            // the limit is exceeded, the width becomes 150 and contentScale is x0.i_2.b. With
            // minWidth 300, the width stays 200 and x0.i_2.a is used.
            boolean exceedsLimit = Float.compare(maxWidth, widthLimit) > 0;
            if (exceedsLimit) {
                maxWidth = widthLimit;
            }
            Ad ad = this.ad;
            String mediaUrl = ad.mediaUrl;
            String title = ad.title;
            // When s4.m_2.V0(title) returns true, the image gets no content description instead of
            // the title.
            String contentDescription = s4.m_2.V0(title) ? null : title;
            L contentScale = exceedsLimit ? x0.i_2.b : x0.i_2.a;
            a0.o_2 modifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(a0.l_2.a, 1.0f), maxWidth);
            composer.U(-1999452257);
            j4.a_2 onClose = this.onClose;
            boolean callbackChanged = composer.f(onClose);
            Object remembered = composer.K();
            // A new EffectInvoker of kind 2 is built only when composer.f(onClose) is true or
            // composer.K() returned O.k_2.a. Otherwise the stored instance is reused, so the
            // handler keeps its identity across passes.
            if (callbackChanged || remembered == O.k_2.a) {
                remembered = new EffectInvoker(2, onClose);
                composer.e0(remembered);
            }
            j4.c_2 onError = (j4.c_2) remembered;
            composer.p(false);
            composer.V(1693837359);
            a0.g_2 alignment = a0.b_2.h;
            app.mapping.A_2 imageDefault = p2.r_2.b;
            o2.j_2 imageLoader = p2.r_2.g(B_2.a, composer);
            composer.V(-1481548872);
            p2.s_2 imageRequest = new p2.s_2(mediaUrl, imageDefault, imageLoader);
            A2.d_2 defaultValue = G_2.b;
            // The handler is wrapped in a ScreenActionHandler only when it is non-null. The
            // request combines the URL, the default from p2.r_2.b and the loader from p2.r_2.g.
            p2.r_2.a(imageRequest, contentDescription, modifier, p2.p_2.w, onError != null ? new ScreenActionHandler(null, null, onError, 22) : null, alignment, contentScale, 1.0f, null, 1, true, composer, 0, 0);
            composer.p(false);
            composer.p(false);
        } else {
            composer.O();
        }
        return W3.B_2.a;
    }
}
