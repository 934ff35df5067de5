/*
 * Refreshes the catch-up repository with refresh(false, true) each time the watched lifecycle
 * reaches ON_RESUME; every other event is ignored.
 */
package app.ui2;

import announcement.actions.CatchupRepository;

public final class ResumeEventListener implements androidx.lifecycle.LifecycleEventObserver {
    public final int variant;
    public final CatchupRepository repository;

    public ResumeEventListener(CatchupRepository repository, int variant) {
        this.variant = variant;
        this.repository = repository;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        // Both branches do the same thing, so variant 0 and any other value behave alike.
        switch (variant) {
            case 0:
                // Only ON_RESUME matches; ON_CREATE and ON_START, which come before it, do
                // nothing.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    this.repository.refresh(false, true);
                }
                return;
            default:
                if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                    this.repository.refresh(false, true);
                }
                return;
        }
    }
}
