/*
 * Coroutine body that completes a deferred focus request. If the owner's dismissed flag is set, it
 * clears the flag and calls focusRegistry.b(); otherwise it does nothing. invoke builds a fresh
 * job bound to the given scope through p, then runs that job's body with Unit.
 */
package app.compose.keys;

import P.I_2;

import app.lambda.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Effect that performs a focus restore deferred by a non-forced focus request.
 */
public final class FocusRestoreJob extends i_2 implements Function2 {
    public Object scope;
    public final FocusRequestController owner;

    public FocusRestoreJob(FocusRequestController owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        FocusRestoreJob job = (FocusRestoreJob) p((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        job.t(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object value) {
        FocusRestoreJob job = new FocusRestoreJob(this.owner, completion);
        job.scope = value;
        return job;
    }

    @Override
    public final Object t(Object result) {
        I_2.B(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        FocusRequestController owner = this.owner;
        boolean pending = owner.dismissed;
        Unit unit = Unit.INSTANCE;
        if (!pending) {
            return unit;
        }
        // The flag is cleared before the call, so it is reset even if focusRegistry.b() throws;
        // any Throwable from that call is swallowed.
        owner.dismissed = false;
        try {
            owner.focusRegistry.b();
        } catch (Throwable ignored) {}
        return unit;
    }
}
