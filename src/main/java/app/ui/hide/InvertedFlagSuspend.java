/*
 * A Kotlin suspend lambda taking a Boolean and a Continuation that completes with the opposite
 * Boolean. invoke makes a fresh instance through create, which copies the flag, and then runs
 * invokeSuspend on that new instance, so the receiver of invoke keeps its own flag unchanged.
 */
package app.ui.hide;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class InvertedFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        // Unboxing throws NullPointerException on a null argument before any new instance is made.
        value.booleanValue();
        return ((InvertedFlagSuspend) create(value, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public InvertedFlagSuspend(int i, Continuation completion) {
        super(i, completion);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InvertedFlagSuspend invertedFlagSuspend = new InvertedFlagSuspend(2, continuation);
        invertedFlagSuspend.flag = ((Boolean) obj).booleanValue();
        return invertedFlagSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown instead of being negated.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(!this.flag);
    }
}
