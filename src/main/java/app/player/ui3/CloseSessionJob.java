/*
 * Runs the stored action once, at start, if the state currently holds a channel, then returns
 * without suspending. invoke builds a fresh copy through create, which carries the same state and
 * action plus the scope, and runs invokeSuspend on that copy straight away with Unit.
 */
package app.player.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.data.model.Channel;
import app.state2.ActionBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CloseSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create from its scope argument. invokeSuspend reads it, so a job whose body runs
     * without going through create sees null here.
     */
    public Object scope;

    public final MutableState state;

    public final ActionBlock action;

    public CloseSessionJob(MutableState mutableState, ActionBlock actionBlock, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
        this.action = actionBlock;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        CloseSessionJob closeSessionJob = (CloseSessionJob) create(coroutineScope, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        closeSessionJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CloseSessionJob closeSessionJob = new CloseSessionJob(this.state, this.action, continuation);
        closeSessionJob.scope = value;
        return closeSessionJob;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        androidx.compose.ui.text.TextStyle textStyle = UiComponentsKtKt.getDefaultTextStyle();
        MutableState mutableState = this.state;
        // The state's value is read once, when the body runs. A null channel skips the action, so
        // with no channel nothing runs and Unit is still returned.
        if (((Channel) mutableState.getValue()) != null) {
            ActionBlock actionBlock = this.action;
            try {
                actionBlock.run();
            } catch (Throwable ignored) {
                // A failure here is ignored.
            }
        }
        return Unit.INSTANCE;
    }
}
