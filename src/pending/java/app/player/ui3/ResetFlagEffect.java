/*
 * Coroutine body that, on every run, calls i with 0 on the captured $playerController and then
 * sets $enabledState to false. The constructor takes the state before the controller, and p passes
 * them in that same order, so each copy keeps the right fields. invoke runs the copy's
 * invokeSuspend directly and returns Unit.
 */
package app.player.ui3;

import a4.Continuation;
import app.lambda.SuspendLambda;
import j4.Function2;
import O.MutableState;
import W3.Unit;
import v4.CoroutineScope;

public final class ResetFlagEffect extends SuspendLambda implements Function2 {
    public final O.c0_2 $playerController;
    public final MutableState $enabledState;

    public ResetFlagEffect(MutableState mutableState, O.c0_2 playerController, Continuation continuation) {
        super(2, continuation);
        this.$playerController = playerController;
        this.$enabledState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) obj;
        ResetFlagEffect effect = (ResetFlagEffect) p((Continuation) obj2, $this$LaunchedEffect);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        return new ResetFlagEffect(this.$enabledState, this.$playerController, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        d4.b_2 defaultState = PlayerComponents.defaultState;
        // The controller call precedes the state write, so $enabledState becomes false only after
        // i(0) has returned.
        this.$playerController.i(0);
        this.$enabledState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
