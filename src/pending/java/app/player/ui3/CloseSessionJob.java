package app.player.ui3;

import app.data.model.Channel;
import app.state2.ActionBlock;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine that runs the action only while a channel is set.
 */
public final class CloseSessionJob extends c4.i_2 implements Function2 {

    public Object scope;

    public final O.Y_2 state;

    public final ActionBlock action;

    public CloseSessionJob(O.Y_2 mutableState, ActionBlock actionBlock, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
        this.action = actionBlock;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        CloseSessionJob closeSessionJob = (CloseSessionJob) p((Continuation) continuationArg, coroutineScope);
        Unit unit = Unit.INSTANCE;
        closeSessionJob.t(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation continuation, Object value) {
        CloseSessionJob closeSessionJob = new CloseSessionJob(this.state, this.action, continuation);
        // Saves the coroutine scope so the body can read it.
        closeSessionJob.scope = value;
        return closeSessionJob;
    }

    @Override
    public final Object t(Object result) {
        P.I_2.B(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        I0.K textStyle = UiComponentsKt.defaultTextStyle;
        O.Y_2 mutableState = this.state;
        // With no channel selected the action is not run.
        if (((Channel) mutableState.getValue()) != null) {
            ActionBlock actionBlock = this.action;
            try {
                // Any failure, cancellation included, is swallowed, so the job always completes
                // normally.
                actionBlock.run();
            } catch (Throwable ignored) {
                // A failure here is ignored.
            }
        }
        return Unit.INSTANCE;
    }
}
