/*
 * Offers one write to the injected UpdateRepository. setLoading boxes the flag and stores it in
 * the repository's loading flow, where every holder of that repository sees the new value.
 */
package app.player;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import com.telvivik.player.data.update.UpdateRepository;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * HiltViewModel together with the Inject constructor lets hiltViewModel build this class with the
 * repository supplied.
 */
@HiltViewModel
public final class UpdateConfigViewModel extends ViewModel {
    public final UpdateRepository repository;

    @Inject
    public UpdateConfigViewModel(UpdateRepository repository) {
        this.repository = repository;
    }

    public final void setLoading(boolean z) {
        MutableStateFlow loading = this.repository.loading;
        Boolean value = z;
        // getClass throws NullPointerException right here if the repository's flow is null, before
        // any write.
        loading.getClass();
        // Writes the loading flag into the repository's shared state, where
        // UpdateViewModel.canShowUpdate also reads it.
        loading.setValue(value);
    }
}
