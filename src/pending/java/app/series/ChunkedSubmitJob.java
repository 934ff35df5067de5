package app.series;

import app.channels.ResultKt;

/**
 * Coroutine that saves at most the first 20 items of the list through the view model.
 */
public final class ChunkedSubmitJob extends app.lambda.SuspendLambda implements functions.Function2 {
    public final java.util.List items;
    public final SeriesViewModel3 viewModel;

    public ChunkedSubmitJob(SeriesViewModel3 seriesViewModel3, java.util.List list, coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel3;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChunkedSubmitJob chunkedSubmitJob = (ChunkedSubmitJob) create((coroutines.Continuation) obj2, (v4.CoroutineScope) obj);
        util.Unit unit = util.Unit.INSTANCE;
        chunkedSubmitJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation, Object obj) {
        return new ChunkedSubmitJob(this.viewModel, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwIfFailed(obj);
        // A list with fewer than 20 items is saved whole; an empty list saves nothing.
        java.util.List listTake = collections.CollectionUtils.take(this.items, 20);
        this.viewModel.persistSeriesItems(listTake);
        return util.Unit.INSTANCE;
    }
}
