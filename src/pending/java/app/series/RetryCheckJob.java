package app.series;

import app.channels.ResultKt;
import app.data.model.MovieMetadata;

import runtime.MutableState;
import runtime.StateHolder;

/**
 * Coroutine that starts loading the selected series when its metadata has an IMDb id but no
 * backdrop URL.
 */
public final class RetryCheckJob extends app.lambda.SuspendLambda implements functions.Function2 {
    public final MutableState metadata;
    public final SeriesViewModel3 viewModel;

    public RetryCheckJob(SeriesViewModel3 seriesViewModel3, MutableState mutableState, coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel3;
        this.metadata = mutableState;
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation, Object obj) {
        return new RetryCheckJob(this.viewModel, this.metadata, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RetryCheckJob retryCheckJob = (RetryCheckJob) create((coroutines.Continuation) obj2, (v4.CoroutineScope) obj);
        util.Unit unit = util.Unit.INSTANCE;
        retryCheckJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwIfFailed(obj);
        cards.ItemListCard card = ComposeSections.defaultCard;
        StateHolder stateHolder = this.metadata;
        MovieMetadata movieMetadata = (MovieMetadata) stateHolder.getValue();
        String str = null;
        // Null metadata, or metadata without an IMDb id, does nothing. The state is read again
        // afterwards, so a concurrent update is taken into account.
        if ((movieMetadata != null ? movieMetadata.imdbId : null) != null) {
            MovieMetadata movieMetadata2 = (MovieMetadata) stateHolder.getValue();
            if (movieMetadata2 != null) {
                str = movieMetadata2.backdropUrl;
            }
            if (str == null) {
                this.viewModel.startSelectedSeries();
            }
        }
        return util.Unit.INSTANCE;
    }
}
