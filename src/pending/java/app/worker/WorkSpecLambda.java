/*
 * Suspend lambda taking a ConstraintState that, when run, fetches the Logger and formats its
 * captured WorkSpec, then returns Unit. invoke builds a fresh instance through create and runs it
 * at once.
 */
package app.worker;

import app.channels.ResultKt;

import util.Unit;

import androidx.work.impl.model.WorkSpec;

import workcore.Logger;

import java.util.Objects;

import work.constraints.ConstraintState;

import coroutines.Continuation;

import app.lambda.SuspendLambda;

import functions.Function2;

public final class WorkSpecLambda extends SuspendLambda implements Function2 {
    public final WorkSpec $workSpec;

    public WorkSpecLambda(WorkSpec workSpec, Continuation continuation) {
        super(2, continuation);
        this.$workSpec = workSpec;
    }

    @Override // functions.Function2
    public final Object invoke(Object state, Object continuation) {
        return ((WorkSpecLambda) create((Continuation) continuation, (ConstraintState) state)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // The ConstraintState argument is dropped here, so a run does not depend on which state
        // was reported.
        WorkSpec workSpec = this.$workSpec;
        WorkSpecLambda workSpecLambda = new WorkSpecLambda(workSpec, continuation);
        return workSpecLambda;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        String tag = PairResult.TAG;
        Logger logger = Logger.get();
        WorkSpec workSpec = this.$workSpec;
        // Objects.toString yields "null" for a null spec, so a missing WorkSpec does not throw
        // here.
        Objects.toString(workSpec);
        logger.getClass();
        return Unit.INSTANCE;
    }
}
