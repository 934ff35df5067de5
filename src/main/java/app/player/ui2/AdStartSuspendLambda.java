/*
 * Coroutine body that records an ad impression at most once per view model, using the view model's
 * loadStarted flag as the guard. invoke creates a fresh instance with the given completion and
 * runs it straight away; nothing inside suspends.
 */
package app.player.ui2;

import kotlin.ResultKt;

import ads.Ad;

import kotlin.Unit;

public final class AdStartSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Ad ad;
    public final TutorialAdViewModel owner;

    public AdStartSuspendLambda(TutorialAdViewModel owner, Ad ad, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AdStartSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new AdStartSuspendLambda(this.owner, this.ad, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ad ad = this.ad;
        TutorialAdViewModel tutorialAdViewModel = this.owner;
        // A failed resume result is rethrown before any state is touched.
        ResultKt.throwOnFailure(result);
        if (!tutorialAdViewModel.getLoadStarted()) {
            // The flag is set before tracking. If trackImpression throws, the flag stays true and
            // later runs skip the impression rather than retry it.
            tutorialAdViewModel.setLoadStarted(true);
            try {
                tutorialAdViewModel.getAdSource().trackImpression(ad);
            } catch (Throwable ignored) {
            }
        }
        return Unit.INSTANCE;
    }
}
