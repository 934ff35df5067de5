/*
 * Lifecycle observer that reacts only to ON_RESUME. On that event it reads the UpdateDecision held
 * in the view model's downloadState and passes it to the view model's updater through
 * refreshState. All other events are ignored, and both kind branches are identical.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.player.UpdateViewModel;
import app.update.UpdateDecision;

// Re-applies the current update decision whenever the lifecycle resumes.
public final class ResumeObserver implements LifecycleEventObserver {
    public final int kind;
    public final UpdateViewModel viewModel;

    public ResumeObserver(UpdateViewModel updateViewModel, int n) {
        this.kind = n;
        this.viewModel = updateViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                if (event == Lifecycle.Event.ON_RESUME) {
                    UpdateViewModel updateViewModel = this.viewModel;
                    // The cast expects downloadState to hold an UpdateDecision. The value is read
                    // again on every resume rather than captured at construction, so the updater
                    // always gets the latest one.
                    UpdateDecision decision = (UpdateDecision) updateViewModel.downloadState.getValue();
                    updateViewModel.updater.refreshState(decision);
                }
                return;
            default:
                if (event == Lifecycle.Event.ON_RESUME) {
                    UpdateViewModel updateViewModel = this.viewModel;
                    UpdateDecision decision = (UpdateDecision) updateViewModel.downloadState.getValue();
                    updateViewModel.updater.refreshState(decision);
                }
                return;
        }
    }
}
