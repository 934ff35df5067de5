package app.series;

import java.util.List;

/**
 * Saves a series entry for each channel in the state list using the key from buildSeriesKey.
 */
public final class SeriesMetadataSaveTask extends c4.i_2 implements j4.e_2 {
    public final SeriesViewModel resolver;
    public final O.Y_2 seriesState;

    public SeriesMetadataSaveTask(SeriesViewModel seriesViewModel, O.Y_2 mutableState, a4.d_2 continuation) {
        super(2, continuation);
        this.resolver = seriesViewModel;
        this.seriesState = mutableState;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((SeriesMetadataSaveTask) p((a4.d_2) obj2, (v4.x_2) obj)).t(W3.B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        return new SeriesMetadataSaveTask(this.resolver, this.seriesState, continuation);
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        I0.K textStyle = DetailComposablesKt.defaultTextStyle;
        O.Y_2 mutableState = this.seriesState;
        // An empty list skips the loop; unlike SeriesHistorySaveEffect, keys are not checked for
        // null here.
        if (!((List) mutableState.getValue()).isEmpty()) {
            java.lang.Iterable<app.data.model.Channel> iterable = (java.lang.Iterable) mutableState.getValue();
            SeriesViewModel seriesViewModel = this.resolver;
            for (app.data.model.Channel channel : iterable) {
                String buildSeriesKey = seriesViewModel.buildSeriesKey(channel);
                java.lang.String str = channel.name;
                app.ui.layout.CursorUtil.saveSeries(seriesViewModel.metadataRepository, buildSeriesKey, str);
            }
        }
        return W3.B_2.a;
    }
}
