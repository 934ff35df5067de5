package app.series;

import java.util.List;

/**
 * Coroutine body that records a series entry for every channel in the list; started with the
 * current list state.
 */
public final class SeriesHistorySaveEffect extends c4.i_2 implements j4.e_2 {
    public final SeriesViewModel2 viewModel;
    public final O.Y_2 seriesListState;

    public SeriesHistorySaveEffect(SeriesViewModel2 seriesViewModel2, O.Y_2 mutableState, a4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = seriesViewModel2;
        this.seriesListState = mutableState;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // Arguments arrive as (scope, continuation); p receives them swapped.
        return ((SeriesHistorySaveEffect) p((a4.d_2) obj2, (v4.x_2) obj)).t(W3.B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        return new SeriesHistorySaveEffect(this.viewModel, this.seriesListState, continuation);
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        O.Y_2 seriesListState = this.seriesListState;
        // An empty list skips the loop and does no work.
        if (!(((List) seriesListState.getValue()).isEmpty())) {
            java.lang.Iterable<app.data.model.Channel> iterable = (java.lang.Iterable) seriesListState.getValue();
            SeriesViewModel2 seriesViewModel = this.viewModel;
            for (app.data.model.Channel channel : iterable) {
                String seriesKeyFor = seriesViewModel.seriesKeyFor(channel);
                // Channels with no usable key are skipped rather than saved under null.
                if (seriesKeyFor != null) {
                    app.ui.layout.CursorUtil.saveSeries(seriesViewModel.metadataSource, seriesKeyFor, channel.name);
                }
            }
        }
        return W3.B_2.a;
    }
}
