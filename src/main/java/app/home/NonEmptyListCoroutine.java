/*
 * Suspend lambda that reports whether a list has any element; invoke calls create to get a fresh
 * instance holding the list, then runs that instance's invokeSuspend.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


import java.util.List;

public final class NonEmptyListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public NonEmptyListCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        return ((NonEmptyListCoroutine) create(list, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity 2 given to the base matches the list and continuation that invoke receives.
        NonEmptyListCoroutine using = new NonEmptyListCoroutine(2, continuation);
        using.value = obj;
        return using;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; an empty list gives false, a list of one
        // element gives true.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(!((List) this.value).isEmpty());
    }
}
