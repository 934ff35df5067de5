/*
 * Coroutine body that asks the view model to refresh around the index held in the focus state,
 * passing an empty list. invoke creates a fresh instance for the given continuation, runs the body
 * once and returns Unit.
 */
package app.guide;

import a4.Continuation;

import app.lambda.SuspendLambda;

import j4.Function2;

import O.CatchupState;

import P.ResultKt;

import v4.CoroutineScope;

import W3.Unit;

import X3.EmptyList;

public final class ScrollToSelection extends SuspendLambda implements Function2 {
    public final CatchupState focus;
    public final TvGuideViewModel repository;

    public ScrollToSelection(TvGuideViewModel tvGuideViewModel, CatchupState catchupState, Continuation continuation) {
        super(2, continuation);
        this.repository = tvGuideViewModel;
        this.focus = catchupState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollToSelection scrollToSelection = (ScrollToSelection) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        scrollToSelection.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ScrollToSelection(this.repository, this.focus, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming value carries a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        float f = GuideScreenKt.panelWidth;
        // The index is read when the body runs, not when the coroutine is created, so it reflects
        // the latest focus.
        this.repository.refreshAround(this.focus.getIntValue(), EmptyList.INSTANCE);
        return Unit.INSTANCE;
    }
}
