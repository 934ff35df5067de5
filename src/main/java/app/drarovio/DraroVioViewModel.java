package app.drarovio;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

/**
 * Gives screens a hook into the injected DraroVioServer so that its lifetime does not depend on
 * composition.
 */
@HiltViewModel
public final class DraroVioViewModel extends androidx.lifecycle.ViewModel {
    public final DraroVioServer controller;
    @Inject
    public DraroVioViewModel(DraroVioServer controller) {
        this.controller = controller;
    }
}
