package app.catchup;

import com.telvivik.player.data.catchup.CatchupRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

/**
 * Exposes the repository summary as state scoped to this view model.
 */
@HiltViewModel
public final class CatchupViewModel2 extends androidx.lifecycle.X_2 {
   public final y4.W_2 stateFlow;

   public CatchupViewModel2(final CatchupRepository repository) {
      // The `e0_2.a(2, 5000L)` argument sets the sharing policy, with 5000 ms as the delay; the
      // initial value is null until the summary emits.
      this.stateFlow = y4.b0_2.w(repository.getSummary(), androidx.lifecycle.Q_2.i(this), y4.e0_2.a(2, 5000L), null);
   }
}
