/*
 * Coroutine body that writes one series record for each channel in a Compose state list. It takes
 * the key from SeriesViewModel.buildSeriesKey and the store from getMetadataRepo. create binds a
 * new copy of the view model and state to the given continuation, and invoke runs that copy's
 * invokeSuspend with Unit in a single pass.
 */
package app.series;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import app.ui.layout.CursorUtil;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SeriesMetadataSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesViewModel resolver;
    public final MutableState seriesState;

    public SeriesMetadataSaveTask(SeriesViewModel seriesViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.resolver = seriesViewModel;
        this.seriesState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeriesMetadataSaveTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeriesMetadataSaveTask(this.resolver, this.seriesState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates a failed result before any state is read.
        ResultKt.throwOnFailure(obj);
        TextStyle textStyle = DetailComposablesKtKt.getDefaultTextStyle();
        MutableState mutableState = this.seriesState;
        // The state is read once for the empty check and again for the loop. An empty list returns
        // Unit without touching the repository.
        if (!((List) mutableState.getValue()).isEmpty()) {
            java.lang.Iterable<app.data.model.Channel> iterable = (java.lang.Iterable) mutableState.getValue();
            SeriesViewModel seriesViewModel = this.resolver;
            for (app.data.model.Channel channel : iterable) {
                // Each channel is passed to saveSeries with whatever key buildSeriesKey returns;
                // no null filter is applied here.
                String buildSeriesKey = seriesViewModel.buildSeriesKey(channel);
                java.lang.String str = channel.getName();
                CursorUtil.saveSeries(seriesViewModel.getMetadataRepo(), buildSeriesKey, str);
            }
        }
        return Unit.INSTANCE;
    }
}
