/*
 * Suspend body, run in a LaunchedEffect scope, that asks a ResolutionHandler to load once a
 * non-empty list is selected. It reads two MutableState holders: a Boolean flag and the selected
 * list. When the flag is false and the list has items, it calls request. Only a normal return sets
 * the flag to true, so later runs skip the call.
 */
package app.player3;

import runtime.MutableState;

import app.channels.ResultKt;

import util.Unit;

import util.Failure;

import app.state2.ResolutionHandler;

import java.util.List;

import concurrency.CoroutineScope;

import coroutines.Continuation;

import app.lambda.SuspendLambda;

import functions.Function2;

public final class ChannelLoadingLambda extends SuspendLambda implements Function2 {
    public final MutableState $isLoading$delegate;
    public final ResolutionHandler $loader;
    public final MutableState $selectedList$delegate;
    public Object L$0;

    public ChannelLoadingLambda(MutableState mutableState, MutableState mutableState2, ResolutionHandler resolutionHandler, Continuation continuation) {
        super(2, continuation);
        this.$isLoading$delegate = mutableState;
        this.$selectedList$delegate = mutableState2;
        this.$loader = resolutionHandler;
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh instance through create, so L$0 belongs to that run
        // alone, and then starts it with Unit.
        return ((ChannelLoadingLambda) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        MutableState mutableState = this.$selectedList$delegate;
        ResolutionHandler resolutionHandler = this.$loader;
        ChannelLoadingLambda channelLoadingLambda = new ChannelLoadingLambda(this.$isLoading$delegate, mutableState, resolutionHandler, continuation);
        // The scope is kept in L$0 and read back at the start of invokeSuspend.
        channelLoadingLambda.L$0 = scope;
        return channelLoadingLambda;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) this.L$0;
        MutableState mutableState = this.$isLoading$delegate;
        Unit unit = Unit.INSTANCE;
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            List list = (List) this.$selectedList$delegate.getValue();
            // A null or empty selection also skips the request, and the flag stays as it was, for
            // example false for an empty list.
            if (list != null && !list.isEmpty()) {
                // A failed request is kept as a Failure instead of being rethrown
                Object outcome;
                try {
                    this.$loader.request();
                    outcome = unit;
                } catch (Throwable failure) {
                    outcome = new Failure(failure);
                }
                // A thrown Throwable leaves the flag false, so a request that fails on one run is
                // tried again on the next run.
                if (!(outcome instanceof Failure)) {
                    mutableState.setValue(Boolean.TRUE);
                }
            }
        }
        return unit;
    }
}
