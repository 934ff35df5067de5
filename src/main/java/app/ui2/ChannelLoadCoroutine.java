/*
 * Coroutine body that saves a captured list of channels under a string key through the view
 * model's saveMetadata. invoke builds a fresh instance through create with the given continuation,
 * then runs invokeSuspend at once with Unit. The body has no suspension points, so it finishes in
 * that single step.
 */
package app.ui2;

import kotlin.ResultKt;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ChannelLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MetadataViewModel repository;
    public final ArrayList channels;
    public final String key;

    public ChannelLoadCoroutine(MetadataViewModel repository, ArrayList channels, String key, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.channels = channels;
        this.key = key;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ChannelLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Copies the three captured values into a new instance, so each run gets its own continuation
     * but saves the same list and key.
     */
    @Override
    public final Continuation create(Object source, Continuation continuation) {
        return new ChannelLoadCoroutine(this.repository, this.channels, this.key, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value is a Kotlin Result failure, before anything is saved.
        ResultKt.throwOnFailure(result);
        ArrayList arrayList = this.channels;
        this.repository.saveMetadata(this.key, arrayList);
        return Unit.INSTANCE;
    }
}
