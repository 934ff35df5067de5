/*
 * Coroutine body that converts the AspectRatio held in $playerStatus to an int and passes it to i
 * on $playerController. invoke makes a copy through p and runs invokeSuspend immediately. Nothing
 * suspends, so the controller is updated before invoke returns.
 */
package app.player.ui3;

import a4.Continuation;
import app.data.model.AspectRatio;
import app.lambda.SuspendLambda;
import j4.Function2;
import O.MutableState;
import W3.Unit;
import v4.CoroutineScope;

public final class StatusMapEffect extends SuspendLambda implements Function2 {
    public final MutableState $playerStatus;
    public final O.c0_2 $playerController;

    public StatusMapEffect(MutableState mutableState, O.c0_2 playerController, Continuation continuation) {
        super(2, continuation);
        this.$playerStatus = mutableState;
        this.$playerController = playerController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) obj;
        StatusMapEffect effect = (StatusMapEffect) p((Continuation) obj2, $this$LaunchedEffect);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        return new StatusMapEffect(this.$playerStatus, this.$playerController, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        d4.b_2 defaultState = PlayerComponents.defaultState;
        int mappedState = 0;
        AspectRatio aspectRatio = (AspectRatio) this.$playerStatus.getValue();
        // ordinal 1 maps to 3, ordinals 2 and 3 map to 4, everything else to 0
        switch (aspectRatio.ordinal()) {
            case 1:
                mappedState = 3;
                break;
            case 2:
            case 3:
                mappedState = 4;
                break;
        }
        // Example: ordinal 2 reaches the case it shares with 3 and sends 4; ordinal 0 matches no
        // case and sends the initial 0. The mapping depends on ordinals, so reordering the
        // AspectRatio constants changes it.
        this.$playerController.i(mappedState);
        return Unit.INSTANCE;
    }
}
