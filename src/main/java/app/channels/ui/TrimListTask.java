/*
 * Coroutine body that pulls a shared MutableIntState index back inside a list's bounds. invoke
 * builds a fresh copy through create and runs invokeSuspend at once; the body never suspends and
 * writes the state only when the index is past the end.
 */
package app.channels.ui;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class TrimListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final MutableIntState index;

    public TrimListTask(List list, MutableIntState index, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        TrimListTask task = (TrimListTask) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // No scope is kept; the copy shares the same list and index state.
        return new TrimListTask(this.items, this.index, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableIntState index = this.index;
        int count = index.getIntValue();
        List items = this.items;
        // Clamp the selection to the last valid position of the list
        if (count > CollectionsKt.getLastIndex(items)) {
            int lastIndex = CollectionsKt.getLastIndex(items);
            // An empty list has last index -1, which is raised to 0. Example: index 5 with three
            // items becomes 2, while index 2 or lower, including negatives, is left alone.
            index.setIntValue(lastIndex < 0 ? 0 : lastIndex);
        }
        return Unit.INSTANCE;
    }
}
