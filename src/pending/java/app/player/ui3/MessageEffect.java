/*
 * Coroutine body that, when the Boolean in $state$delegate is true, loads a string resource and
 * stores it in $messageState. invoke makes a copy through p with the new continuation and runs
 * invokeSuspend immediately. Nothing suspends, so the message is set before invoke returns.
 */
package app.player.ui3;

import a4.Continuation;
import android.content.res.Resources;
import app.lambda.SuspendLambda;
import j4.Function2;
import O.MutableState;
import W3.Unit;
import v4.CoroutineScope;

public final class MessageEffect extends SuspendLambda implements Function2 {
    public final Resources $resources;
    public final MutableState $state$delegate;
    public final MutableState $messageState;

    public MessageEffect(Resources resources, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$resources = resources;
        this.$state$delegate = mutableState;
        this.$messageState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) obj;
        MessageEffect effect = (MessageEffect) p((Continuation) obj2, $this$LaunchedEffect);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation p(Continuation completion, Object obj) {
        return new MessageEffect(this.$resources, this.$state$delegate, this.$messageState, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        P.I_2.B($result);
        d4.b_2 defaultState = PlayerComponents.defaultState;
        // The state value is unboxed to a boolean, so a null there throws NullPointerException
        // rather than counting as false. A false value leaves $messageState unchanged.
        if ((Boolean) this.$state$delegate.getValue()) {
            // getString throws Resources.NotFoundException when the id is missing, and it returns
            // text for the current configuration's locale.
            String string = this.$resources.getString(2131689683);
            this.$messageState.setValue(string);
        }
        return Unit.INSTANCE;
    }
}
