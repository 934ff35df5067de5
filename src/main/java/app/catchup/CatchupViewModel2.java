package app.catchup;

import com.telvivik.player.data.catchup.CatchupRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

/**
 * Exposes the repository summary as state scoped to this view model.
 */
@HiltViewModel
public final class CatchupViewModel2 extends androidx.lifecycle.ViewModel {
   public final kotlinx.coroutines.flow.StateFlow stateFlow;

   @javax.inject.Inject
   public CatchupViewModel2(final CatchupRepository repository) {
      // Shared while subscribed, kept 5000 ms after the last subscriber leaves; the initial value
      // is null until the summary emits.
      this.stateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(repository.getSummary(), androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
   }
}
