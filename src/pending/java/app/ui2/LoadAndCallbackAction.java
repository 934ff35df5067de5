/*
 * Zero-argument callback that asks a SeriesViewModel to request a download of one episode, passing
 * false as the second argument. Kind 0 hands over the callback directly. Any other kind first
 * wraps it in a KeyEventHandler of variant 5, so the view model calls the wrapper rather than the
 * callback.
 */
package app.ui2;

import app.data.model.Episode;
import app.series.SeriesViewModel;
import j4.Function0;
import j4.Function1;
import util.Unit;

public final class LoadAndCallbackAction implements Function0 {
    public final int kind;
    public final SeriesViewModel repository;
    public final Episode item;
    public final Function1 callback;

    public LoadAndCallbackAction(SeriesViewModel seriesViewModel, Episode episode, Function1 function1, int kind) {
        this.kind = kind;
        this.repository = seriesViewModel;
        this.item = episode;
        this.callback = function1;
    }

    @Override // j4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.repository.requestDownload(this.item, false, this.callback);
                return Unit.INSTANCE;
            default:
                // The wrapper is created on each invoke, so each request gets its own instance
                // around the same callback.
                KeyEventHandler keyEventHandler = new KeyEventHandler(5, this.callback);
                Episode episode = this.item;
                this.repository.requestDownload(episode, false, keyEventHandler);
                return Unit.INSTANCE;
        }
    }
}
