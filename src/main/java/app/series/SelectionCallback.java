/*
 * Click handler that maps a Channel to a series id through the view model's seriesSeriesId and
 * passes that id on to a wrapped callback.
 */
package app.series;

import app.data.model.Channel;

public final class SelectionCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final SeriesViewModel3 viewModel;

    public SelectionCallback(SeriesViewModel3 seriesViewModel3, kotlin.jvm.functions.Function1 function1, int kind) {
        this.kind = kind;
        this.viewModel = seriesViewModel3;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Channel channel = (Channel) obj;
        // Both branches run the same steps, so kind does not change the behaviour. A Channel for
        // which seriesSeriesId returns null is ignored and the callback is not invoked. An
        // argument that is not a Channel fails the cast with ClassCastException.
        switch (this.kind) {
            case 0: {
                String strSeriesKey = this.viewModel.seriesSeriesId(channel);
                if (strSeriesKey != null) {
                    this.callback.invoke(strSeriesKey);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String strSeriesKey = this.viewModel.seriesSeriesId(channel);
                if (strSeriesKey != null) {
                    this.callback.invoke(strSeriesKey);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
