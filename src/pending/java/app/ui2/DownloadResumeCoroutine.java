/*
 * Suspend lambda, run in a CoroutineScope, that tells an UpdateViewModel its dialog was shown for
 * a given UpdateDecision. invoke builds a fresh copy bound to the completion continuation through
 * create and runs that copy's body. The original instance only carries the view model and
 * decision.
 */
package app.ui2;

import a4.Continuation;
import app.lambda.SuspendLambda;
import app.player.UpdateViewModel;
import app.channels.ResultKt;
import app.update.UpdateDecision;
import j4.Function2;
import util.Unit;
import v4.CoroutineScope;

public final class DownloadResumeCoroutine extends SuspendLambda implements Function2 {
    public final UpdateViewModel downloader;
    public final UpdateDecision item;

    public DownloadResumeCoroutine(UpdateViewModel updateViewModel, UpdateDecision updateDecision, Continuation continuation) {
        // Arity 2 matches invoke taking a scope and a completion.
        super(2, continuation);
        this.downloader = updateViewModel;
        this.item = updateDecision;
    }

    @Override // j4.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        DownloadResumeCoroutine downloadResumeCoroutine = (DownloadResumeCoroutine) create((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        // The copy's body has no suspension point, so it finishes before invoke returns. Its
        // return value is discarded, and invoke returns Unit.
        downloadResumeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // app.lambda.SuspendLambda
    public final Continuation create(Continuation continuation, Object value) {
        return new DownloadResumeCoroutine(this.downloader, this.item, continuation);
    }

    @Override // app.lambda.SuspendLambda
    public final Object invokeSuspend(Object result) {
        // The incoming result is checked first; if this throws, onDialogShown is never reached.
        ResultKt.throwOnFailure(result);
        this.downloader.onDialogShown(this.item);
        return Unit.INSTANCE;
    }
}
