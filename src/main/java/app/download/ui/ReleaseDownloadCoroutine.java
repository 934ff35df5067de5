/*
 * Runs a stored ActionBlock once inside a coroutine and discards any Throwable it throws, so the
 * body completes with Unit even when the block fails.
 */
package app.download.ui;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.state2.ActionBlock;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ReleaseDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final ActionBlock releaser;

    public ReleaseDownloadCoroutine(ActionBlock actionBlock, Continuation continuation) {
        super(2, continuation);
        this.releaser = actionBlock;
    }

    @Override
    public final Object invoke(Object scopeArg, Object completion) {
        // Builds a fresh copy bound to this scope and completion, then runs its body directly with
        // Unit as the result.
        return ((ReleaseDownloadCoroutine) create((CoroutineScope) scopeArg, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Every copy shares the same releaser; only the scope and the continuation differ per
        // call.
        ReleaseDownloadCoroutine releaseDownloadCoroutine = new ReleaseDownloadCoroutine(this.releaser, continuation);
        releaseDownloadCoroutine.scope = scope;
        return releaseDownloadCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows first if the incoming result carries a failure, so the releaser runs only after
        // a successful resume.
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
