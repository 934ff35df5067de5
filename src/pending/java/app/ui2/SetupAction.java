/*
 * Opens an episode through the series view model after clearing a state, with the kind number
 * choosing how. Kind 0 passes false to openEpisode and kind 1 passes true. Any other kind passes
 * false and wraps the callback in MappedCallback. Every branch sets the state to null before the
 * call.
 */
package app.ui2;

import app.data.model.Episode;
import app.hide.ui.MappedCallback;
import app.series.SeriesGraphics;
import app.series.SeriesViewModel;
import functions.Function0;
import functions.Function1;
import graphics.Graphic;
import runtime.MutableState;
import util.Unit;

public final class SetupAction implements Function0 {

    /**
     * This constructor always uses kind 2, which takes the default branch.
     */
    public SetupAction(SeriesViewModel viewModel, Episode episode, MutableState mutableState, Function1 function1) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.source = episode;
        this.state = mutableState;
        this.onDone = function1;
    }

    /**
     * The general constructor takes the callback before the state, the reverse of the fixed-kind
     * constructor above.
     */
    public SetupAction(SeriesViewModel viewModel, Episode episode, Function1 function1, MutableState mutableState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.source = episode;
        this.onDone = function1;
        this.state = mutableState;
    }

    @Override
    public final Object run() {
        Unit unit = Unit.INSTANCE;
        Episode source = this.source;
        SeriesViewModel viewModel = this.viewModel;
        Function1 onDone = this.onDone;
        MutableState state = this.state;
        switch (this.kind) {
            case 0:
                // In every branch the state is cleared before the open call, so it already holds
                // null while openEpisode runs.
                state.setValue(null);
                viewModel.openEpisode(source, false, onDone);
                return unit;
            case 1:
                state.setValue(null);
                viewModel.openEpisode(source, true, onDone);
                return unit;
            default: {
                Graphic graphic = SeriesGraphics.DEFAULT;
                state.setValue(null);
                viewModel.openEpisode(source, false, new MappedCallback(8, onDone));
                return unit;
            }
        }
    }

    public final int kind;
    public final SeriesViewModel viewModel;
    public final Episode source;
    public final MutableState state;
    public final Function1 onDone;
}
