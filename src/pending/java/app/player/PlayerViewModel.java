package app.player;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.update.IdNamePair;

import y4.MutableStateFlow2;

@HiltViewModel
public final class PlayerViewModel extends ViewModel {
    public final IdNamePair repository;

    public PlayerViewModel(IdNamePair repository) {
        this.repository = repository;
    }

    public final void setLoading(boolean z) {
        MutableStateFlow2 loading = this.repository.loading;
        Boolean value = z;
        loading.getClass();
        // Writes the loading flag into the repository's shared state, where
        // UpdateViewModel.canShowUpdate also reads it.
        loading.updateState(null, value);
    }
}
