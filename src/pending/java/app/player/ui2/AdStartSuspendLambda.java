package app.player.ui2;

import P.I_2;

import ads.Ad;

import W3.B_2;

public final class AdStartSuspendLambda extends c4.i_2 implements j4.e_2 {
    public final Ad ad;
    public final TutorialAdViewModel owner;

    public AdStartSuspendLambda(TutorialAdViewModel owner, Ad ad, a4.d_2 completion) {
        super(2, completion);
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((AdStartSuspendLambda) p((a4.d_2) completion, (v4.x_2) scope)).t(B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 completion, Object value) {
        return new AdStartSuspendLambda(this.owner, this.ad, completion);
    }

    @Override
    public final Object t(Object result) {
        Ad ad = this.ad;
        TutorialAdViewModel tutorialAdViewModel = this.owner;
        I_2.B(result);
        // loadStarted guards against a second impression when the coroutine is restarted; it is
        // set before tracking, so a throwing tracker is not retried.
        if (!tutorialAdViewModel.loadStarted) {
            tutorialAdViewModel.loadStarted = true;
            try {
                tutorialAdViewModel.adSource.trackImpression(ad);
            } catch (Throwable ignored) {
            }
        }
        return B_2.a;
    }
}
