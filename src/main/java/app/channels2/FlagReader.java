/*
 * Runs as a suspend block that takes a Boolean argument and resolves to that same value. invoke
 * passes the argument to create, which unboxes it into flag on a new instance of arity 2.
 * invokeSuspend then returns flag boxed again.
 */
package app.channels2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;

    public FlagReader(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagReader) create((Boolean) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlagReader flagReader = new FlagReader(2, continuation);
        // Unboxing here means a null argument throws instead of becoming false.
        flagReader.flag = ((Boolean) obj).booleanValue();
        return flagReader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.flag);
    }
}
