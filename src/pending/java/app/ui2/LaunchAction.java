/*
 * Runs one episode action against a series view model. Kinds 0, 1 and 2 start a download, repair
 * or play task for the episode's id through Builders.launch; any other kind marks the episode as
 * selected.
 */
package app.ui2;

import app.data.model.Episode;
import app.series.DownloadEpisodeTask;
import app.series.PlayEpisodeTask;
import app.series.RepairEpisodeTask;
import app.series.SeriesViewModel;
import coroutines.Builders;
import functions.Function0;
import util.Unit;

public final class LaunchAction implements Function0 {

    public LaunchAction(SeriesViewModel episodeRowState, Episode episode, int i) {
        this.kind = i;
        this.viewModel = episodeRowState;
        this.source = episode;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0: {
                // The id is read when run is called, then passed with the view model to a new task
                // started in the scope obtained from the view model.
                String id = this.source.getId();
                SeriesViewModel viewModel = this.viewModel;
                Builders.launch(androidx.lifecycle.Q_2.i(viewModel), null, 0, new DownloadEpisodeTask(viewModel, id, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                String id = this.source.getId();
                SeriesViewModel viewModel = this.viewModel;
                Builders.launch(androidx.lifecycle.Q_2.i(viewModel), null, 0, new RepairEpisodeTask(viewModel, id, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                String id = this.source.getId();
                SeriesViewModel viewModel = this.viewModel;
                Builders.launch(androidx.lifecycle.Q_2.i(viewModel), null, 0, new PlayEpisodeTask(viewModel, id, null), 3);
                return Unit.INSTANCE;
            }
            default:
                // Instead of launching work, this sets the view model's selectedEpisode to this
                // episode.
                this.viewModel.selectedEpisode.updateState(null, this.source);
                return Unit.INSTANCE;
        }
    }

    public final int kind;
    public final SeriesViewModel viewModel;
    public final Episode source;
}
