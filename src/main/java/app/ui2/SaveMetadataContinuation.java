/*
 * Wraps a one-item metadata save as a two-argument Kotlin suspend lambda: invoke builds a fresh
 * copy through create and runs its body, which calls MetadataViewModel.saveMetadata with the
 * captured category and a one-element list. The body never suspends, so it finishes in one pass
 * and returns Unit.
 */
package app.ui2;

import app.data.model.Channel;

import java.util.Collections;
import java.util.List;

/**
 * Coroutine body that saves metadata for a single item.
 */
public final class SaveMetadataContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MetadataViewModel viewModel;

    public final Channel item;

    public final String categoryName;

    public SaveMetadataContinuation(MetadataViewModel viewModel, Channel item, String categoryName, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.item = item;
        this.categoryName = categoryName;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is only cast; create copies the captured view model, item and category onto a
        // new instance with the given completion.
        return ((SaveMetadataContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveMetadataContinuation(viewModel, item, categoryName, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any save is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        // Wrapping the single item lets the list-based save run, giving exactly one enqueue call.
        List list = Collections.singletonList(item);
        String str = categoryName;
        viewModel.saveMetadata(str, list);
        return kotlin.Unit.INSTANCE;
    }
}
