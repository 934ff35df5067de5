/*
 * Runs a stored ActionBlock once as a coroutine body, drops any Throwable it throws, and completes
 * with Unit.
 */
package app.download.ui;

import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import app.state2.ActionBlock;

import continuations.Continuation;

import functions.Function2;

import util.Unit;

import coroutines.CoroutineScope;

public final class ReleasePlayerCoroutine extends SuspendLambda implements Function2 {

    public Object scope;
    public final ActionBlock releaser;

    public ReleasePlayerCoroutine(ActionBlock actionBlock, Continuation continuation) {
        super(2, continuation);
        this.releaser = actionBlock;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        // Here create takes the continuation first and the scope second, so the arguments are
        // swapped relative to invoke's order.
        return ((ReleasePlayerCoroutine) create((Continuation) completion, (CoroutineScope) scopeArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        // Each copy reuses the same releaser and keeps the scope it was made for.
        ReleasePlayerCoroutine releasePlayerCoroutine = new ReleasePlayerCoroutine(this.releaser, continuation);
        releasePlayerCoroutine.scope = scope;
        return releasePlayerCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the releaser can run.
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
