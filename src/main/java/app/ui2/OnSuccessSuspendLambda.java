/*
 * Coroutine body that runs a callback when the QR login state held in a Compose state reports
 * SUCCESS. invoke makes a copy bound to the given continuation through create and runs its body
 * straight away. The body reads the state once, so it acts only on the value present at that
 * moment and does nothing for any other result.
 */
package app.ui2;

import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.pairing.LoginResult;
import app.pairing.QrLoginUi;
import kotlin.Unit;

public final class OnSuccessSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState stateHolder;

    public OnSuccessSuspendLambda(kotlin.jvm.functions.Function0 function0, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.action = function0;
        this.stateHolder = mutableState;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object coroutineScopeArg, Object continuationArg) {
        OnSuccessSuspendLambda onSuccessSuspendLambda = (OnSuccessSuspendLambda) create((CoroutineScope) coroutineScopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        onSuccessSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies both captured values so each launch gets its own instance tied to its own
        // continuation.
        return new OnSuccessSuspendLambda(this.action, this.stateHolder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The state value is cast to QrLoginUi on each run; a value of another type throws
        // ClassCastException here.
        if (((QrLoginUi) this.stateHolder.getValue()).getState() == LoginResult.SUCCESS) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
