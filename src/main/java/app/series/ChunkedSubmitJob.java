/*
 * Coroutine body that asks the series view model to prefetch metadata for the first items of a
 * captured list. The constructor stores the view model and list. create copies them into a fresh
 * instance for each launch. invoke builds that instance and runs invokeSuspend once with Unit,
 * which does all the work without suspending and returns Unit.
 */
package app.series;

public final class ChunkedSubmitJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final java.util.List items;
    public final SeriesViewModel3 viewModel;

    public ChunkedSubmitJob(SeriesViewModel3 seriesViewModel3, java.util.List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel3;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChunkedSubmitJob chunkedSubmitJob = (ChunkedSubmitJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        chunkedSubmitJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ChunkedSubmitJob(this.viewModel, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // take caps the batch at 20 entries and passes a shorter or empty list through whole, so a
        // list of 35 sends entries 0 to 19 and drops the other 15.
        java.util.List listTake = kotlin.collections.CollectionsKt.take(this.items, 20);
        this.viewModel.prefetchMetadata(listTake);
        return kotlin.Unit.INSTANCE;
    }
}
