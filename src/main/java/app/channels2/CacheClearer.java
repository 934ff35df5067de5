/*
 * Runs as a two-argument suspend block that asks the held FocusRequester for focus and swallows
 * any exception that request throws. invoke builds a fresh copy through create, which keeps the
 * same FocusRequester and stores the first argument in scope. It then runs invokeSuspend once with
 * Unit and returns Unit, whatever that run produced.
 */
package app.channels2;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CacheClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final FocusRequester actionBlock;

    public CacheClearer(FocusRequester actionBlock, Continuation continuation) {
        super(2, continuation);
        this.actionBlock = actionBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CacheClearer cacheClearer = (CacheClearer) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cacheClearer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CacheClearer cacheClearer = new CacheClearer(this.actionBlock, continuation);
        cacheClearer.scope = obj;
        return cacheClearer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here, before any focus request is made.
        ResultKt.throwOnFailure(obj);
        FocusRequester actionBlock = this.actionBlock;
        try {
            actionBlock.requestFocus();
        } catch (Throwable th) {
            // failures are ignored
        }
        return Unit.INSTANCE;
    }
}
