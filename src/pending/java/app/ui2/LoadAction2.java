/*
 * No-argument action that asks a SeriesViewModel to request a download for an Episode. kind picks
 * the boolean passed along and whether the result callback is wrapped in a MappedCallback.
 */
package app.ui2;

import app.data.model.Episode;
import app.hide.ui.MappedCallback;
import app.series.SeriesViewModel;
import functions.Function0;
import functions.Function1;
import util.Unit;

public final class LoadAction2 implements Function0 {
    public final int kind;
    public final Episode item;
    public final SeriesViewModel repository;
    public final Function1 onResult;

    public LoadAction2(Episode episode, SeriesViewModel seriesViewModel, Function1 popup) {
        // This constructor fixes kind at 1, the branch that checks the episode for null.
        this.kind = 1;
        this.item = episode;
        this.repository = seriesViewModel;
        this.onResult = popup;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 passes false and hands onResult over unwrapped.
                this.repository.requestDownload(this.item, false, this.onResult);
                return Unit.INSTANCE;
            case 1: {
                Episode episode = this.item;
                // With a null episode, kind 1 does nothing, and onResult is never called.
                if (episode != null) {
                    MappedCallback callback = new MappedCallback(6, this.onResult);
                    this.repository.requestDownload(episode, false, callback);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind passes true and wraps onResult with tag 7.
                MappedCallback callback = new MappedCallback(7, this.onResult);
                this.repository.requestDownload(this.item, true, callback);
                return Unit.INSTANCE;
            }
        }
    }

    public LoadAction2(SeriesViewModel seriesViewModel, Episode episode, Function1 popup, int n) {
        this.kind = n;
        this.repository = seriesViewModel;
        this.item = episode;
        this.onResult = popup;
    }
}
