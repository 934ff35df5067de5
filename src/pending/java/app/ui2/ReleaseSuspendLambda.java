package app.ui2;

import app.catchup.CatchupViewModel;
import app.channels.ResultKt;
import app.compose.CatchupState;
import app.coroutines.Continuation;
import app.coroutines.CoroutineScope;
import app.data.model.Channel;
import app.functions.Function2;
import app.lambda.SuspendLambda;
import util.Unit;

/**
 * One-shot coroutine that reloads programmes for a channel and then resets the pager to its first
 * page.
 */
public final class ReleaseSuspendLambda extends SuspendLambda implements Function2 {
    public final Channel item;
    public final CatchupViewModel repository;
    public final CatchupState pager;

    public ReleaseSuspendLambda(Channel channel, CatchupViewModel repository, CatchupState pager, Continuation continuation) {
        super(2, continuation);
        this.item = channel;
        this.repository = repository;
        this.pager = pager;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object coroutineScopeArg, Object continuationArg) {
        // Builds a fresh instance for each call, so concurrent invocations never share state.
        ReleaseSuspendLambda releaseSuspendLambda = (ReleaseSuspendLambda) create((Continuation) continuationArg, (CoroutineScope) coroutineScopeArg);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends here, so its result is dropped and Unit is returned.
        releaseSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ReleaseSuspendLambda(this.item, this.repository, this.pager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Channel channel2 = this.item;
        // A null channel skips the reload, but the pager is still reset.
        if (channel2 != null) {
            // The mask value 6 marks the second and third arguments as defaulted, so the 0L and
            // false given here are ignored.
            CatchupViewModel.requestProgrammes$default(this.repository, channel2, 0L, false, 6);
        }
        // This runs after the request is issued, whether or not a channel was present.
        this.pager.setIndex(0);
        return Unit.INSTANCE;
    }
}
