/*
 * Coroutine body that saves a list to MetadataViewModel under one key, in chunks of at most 20
 * items. It makes one saveMetadata call per chunk, in list order, without suspending between
 * calls.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import java.util.List;

public final class SaveListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MetadataViewModel store;
    public final List items;
    public final String key;

    public SaveListCoroutine(MetadataViewModel store, List items, String key, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.items = items;
        this.key = key;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        SaveListCoroutine coroutine = (SaveListCoroutine) create(scope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance shares the same list and key references, so changes to the list before
        // the body runs are visible to it.
        List items = this.items;
        String key = this.key;
        return new SaveListCoroutine(store, items, key, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Example: 45 items become chunks of 20, 20 and 5, which means three saveMetadata calls.
        // An empty list gives no chunks and therefore no calls.
        List list = CollectionsKt.chunked(items, 20);
        String key = this.key;
        for (Object chunk : list) {
            store.saveMetadata(key, (List) chunk);
        }
        return Unit.INSTANCE;
    }
}
