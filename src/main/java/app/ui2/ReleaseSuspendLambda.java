/*
 * Coroutine body that asks the catchup view model to request programmes for a channel and then
 * resets a pager int state to 0. As in the other suspend lambdas here, invoke creates a copy tied
 * to the supplied continuation and runs the body once. Nothing in the body suspends.
 */
package app.ui2;

import app.catchup.CatchupViewModel;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableIntState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.data.model.Channel;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class ReleaseSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Channel item;
    public final CatchupViewModel repository;
    public final MutableIntState pager;

    public ReleaseSuspendLambda(Channel channel, CatchupViewModel repository, MutableIntState pager, Continuation continuation) {
        super(2, continuation);
        this.item = channel;
        this.repository = repository;
        this.pager = pager;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object coroutineScopeArg, Object continuationArg) {
        ReleaseSuspendLambda releaseSuspendLambda = (ReleaseSuspendLambda) create((CoroutineScope) coroutineScopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        releaseSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseSuspendLambda(this.item, this.repository, this.pager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Channel channel2 = this.item;
        // A null channel skips the request, but the reset below still happens.
        if (channel2 != null) {
            this.repository.requestProgrammes(channel2, 0L, false);
        }
        // The reset comes after the request, so the pager always ends at index 0, whether or not a
        // channel was set.
        this.pager.setIntValue(0);
        return Unit.INSTANCE;
    }
}
