/*
 * Exposes the relay suggestion state and the relay controller to the UI, with both supplied by
 * Hilt.
 */
package player.ui;

import androidx.lifecycle.ViewModel;

import com.telvivik.player.data.network.RelayController;
import com.telvivik.player.data.network.RelaySuggestionManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlinx.coroutines.flow.StateFlow;

import javax.inject.Inject;

/**
 * Hilt builds this view model from the two injected constructor arguments.
 */
@HiltViewModel
public final class RelayViewModel extends ViewModel {
    public final RelaySuggestionManager repository;
    public final RelayController configService;
    public final StateFlow state;

    /**
     * state is read once from the repository here, so this model shares the repository's flow.
     */
    @Inject
    public RelayViewModel(RelaySuggestionManager repository, RelayController configService) {
        super();
        this.repository = repository;
        this.configService = configService;
        // The state field keeps whatever flow getSuggestRelay returned at construction; later
        // changes to that method's result never reach it.
        this.state = repository.getSuggestRelay();
    }
}
