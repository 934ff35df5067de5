package app.series;

import app.channels.CloseableKt;
import app.channels.ResultKt;
import app.data.model.Channel;

/**
 * Coroutine that saves a single channel as a one-item list.
 */
public final class SubmitListJob extends app.lambda.SuspendLambda implements functions.Function2 {
    public final Channel channel;
    public final SeriesViewModel3 viewModel;

    public SubmitListJob(SeriesViewModel3 seriesViewModel3, Channel channel, coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel3;
        this.channel = channel;
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation, Object obj) {
        return new SubmitListJob(this.viewModel, this.channel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubmitListJob submitListJob = (SubmitListJob) create((coroutines.Continuation) obj2, (v4.CoroutineScope) obj);
        util.Unit unit = util.Unit.INSTANCE;
        submitListJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwIfFailed(obj);
        // The channel is wrapped in a list so it goes through the same path as batch saves.
        this.viewModel.persistSeriesItems(CloseableKt.listOf(this.channel));
        return util.Unit.INSTANCE;
    }
}
