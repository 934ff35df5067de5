/*
 * Coroutine body that sends one captured Channel to the series view model's prefetchMetadata.
 * create copies the view model and channel into a fresh instance for each launch. invoke runs
 * invokeSuspend on that instance once with Unit and returns Unit without suspending.
 */
package app.series;

import kotlin.collections.CollectionsKt;
import app.data.model.Channel;

public final class SubmitListJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Channel channel;
    public final SeriesViewModel3 viewModel;

    public SubmitListJob(SeriesViewModel3 seriesViewModel3, Channel channel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel3;
        this.channel = channel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SubmitListJob(this.viewModel, this.channel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubmitListJob submitListJob = (SubmitListJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        submitListJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The channel is wrapped in a one-element list so that the same batch method used for
        // longer lists can also serve a single item.
        this.viewModel.prefetchMetadata(CollectionsKt.listOf(this.channel));
        return kotlin.Unit.INSTANCE;
    }
}
