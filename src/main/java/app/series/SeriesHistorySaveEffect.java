/*
 * Coroutine body that saves series metadata for each channel in a Compose state list, using
 * SeriesViewModel2 to build each key and its metadataSource as the store. create copies the view
 * model and state into a fresh instance bound to the given continuation. invoke runs that copy's
 * invokeSuspend once with Unit. The body makes only plain calls, so it runs to the end in one
 * pass.
 */
package app.series;

import androidx.compose.runtime.MutableState;
import app.ui.layout.CursorUtil;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SeriesHistorySaveEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesViewModel2 viewModel;
    public final MutableState seriesListState;

    public SeriesHistorySaveEffect(SeriesViewModel2 seriesViewModel2, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel2;
        this.seriesListState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments arrive as (scope, continuation), the order create takes them.
        return ((SeriesHistorySaveEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeriesHistorySaveEffect(this.viewModel, this.seriesListState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume before any save happens.
        ResultKt.throwOnFailure(obj);
        MutableState seriesListState = this.seriesListState;
        // An empty list skips the loop and returns Unit.
        if (!(((List) seriesListState.getValue()).isEmpty())) {
            java.lang.Iterable<app.data.model.Channel> iterable = (java.lang.Iterable) seriesListState.getValue();
            SeriesViewModel2 seriesViewModel = this.viewModel;
            for (app.data.model.Channel channel : iterable) {
                // The key is null when the channel's playlist id is not positive and seriesFlow
                // holds no ids, and such channels are not saved. Example: playlist id 7 and
                // channel id 42 give the key 7:series:42.
                String seriesKeyFor = seriesViewModel.seriesKeyFor(channel);
                if (seriesKeyFor != null) {
                    CursorUtil.saveSeries(seriesViewModel.metadataSource, seriesKeyFor, channel.getName());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
