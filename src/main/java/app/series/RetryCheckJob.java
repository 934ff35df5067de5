/*
 * Coroutine body that asks the series view model to refresh the selected series when the observed
 * metadata has an id from getImdbId but no backdrop URL. The metadata comes from a Compose
 * MutableState captured at construction, so the check sees whatever the state holds when the
 * coroutine runs. create and invoke follow the usual pattern of building a fresh instance and
 * running invokeSuspend once.
 */
package app.series;

import kotlin.ResultKt;
import app.data.model.MovieMetadata;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;

public final class RetryCheckJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState metadata;
    public final SeriesViewModel3 viewModel;

    public RetryCheckJob(SeriesViewModel3 seriesViewModel3, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel3;
        this.metadata = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RetryCheckJob(this.viewModel, this.metadata, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RetryCheckJob retryCheckJob = (RetryCheckJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        retryCheckJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TextStyle card = DetailComposablesKtKt.getDefaultTextStyle();
        State stateHolder = this.metadata;
        MovieMetadata movieMetadata = (MovieMetadata) stateHolder.getValue();
        String str = null;
        // A null metadata value or a null id ends the job with no call, so a refresh is only
        // attempted for entries that already carry that id.
        if ((movieMetadata != null ? movieMetadata.getImdbId() : null) != null) {
            // The state is read a second time rather than reusing movieMetadata, so if the value
            // changed between the two reads, the newer value's backdrop is the one checked.
            MovieMetadata movieMetadata2 = (MovieMetadata) stateHolder.getValue();
            if (movieMetadata2 != null) {
                str = movieMetadata2.getBackdropUrl();
            }
            // Only a null backdrop triggers refreshSelectedSeries; any non-null URL leaves the
            // entry as it is.
            if (str == null) {
                this.viewModel.refreshSelectedSeries();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
