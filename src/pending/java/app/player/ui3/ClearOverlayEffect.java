/*
 * Coroutine body that, on each run, calls i with 0 on the captured $playerController and, when
 * $key is non-null, sets $overlayState to PanelState.HIDDEN. invoke gets a fresh copy through p,
 * which takes the continuation first and the scope second and does not keep the scope. It then
 * runs invokeSuspend on that copy at once.
 */
package app.player.ui3;

import a4.Continuation;
import app.lambda.SuspendLambda;
import O.MutableState;
import j4.Function2;
import W3.Unit;
import v4.CoroutineScope;

public final class ClearOverlayEffect extends SuspendLambda implements Function2 {
    public final String $key;
    public final O.c0_2 $playerController;
    public final MutableState $overlayState;

    public ClearOverlayEffect(String str, O.c0_2 playerController, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$key = str;
        this.$playerController = playerController;
        this.$overlayState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) obj;
        ClearOverlayEffect effect = (ClearOverlayEffect) p((Continuation) obj2, $this$LaunchedEffect);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        return new ClearOverlayEffect(this.$key, this.$playerController, this.$overlayState, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        d4.b_2 defaultState = PlayerComponents.defaultState;
        // The controller call comes before the key check, so it happens even when $key is null;
        // only the panel change depends on the key. Example: a null key leaves $overlayState
        // untouched.
        this.$playerController.i(0);
        if (this.$key != null) {
            this.$overlayState.setValue(PanelState.HIDDEN);
        }
        return Unit.INSTANCE;
    }
}
