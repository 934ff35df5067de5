package app.download.ui;

import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import app.state2.ActionBlock;

import continuations.Continuation;

import functions.Function2;

import util.Unit;

import coroutines.CoroutineScope;

/**
 * Runs the releaser once and discards any Throwable it throws, so a failing release never reaches
 * the scope.
 */
public final class ReleaseDownloadCoroutine extends SuspendLambda implements Function2 {

    public Object scope;
    public final ActionBlock releaser;

    public ReleaseDownloadCoroutine(ActionBlock actionBlock, Continuation continuation) {
        super(2, continuation);
        this.releaser = actionBlock;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        // Each call builds a fresh instance through create and runs it, so the scope field is
        // never shared between runs.
        return ((ReleaseDownloadCoroutine) create((Continuation) completion, (CoroutineScope) scopeArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        ReleaseDownloadCoroutine releaseDownloadCoroutine = new ReleaseDownloadCoroutine(this.releaser, continuation);
        releaseDownloadCoroutine.scope = scope;
        return releaseDownloadCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            this.releaser.run();
        } catch (Throwable unused) {
            // failures are ignored
        }
        return Unit.INSTANCE;
    }
}
