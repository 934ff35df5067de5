/*
 * Forwards a host's lifecycle events to a PlayerViewModel. A stop event pauses all playback
 * through pauseAll, a start event resumes it through resumeAll, and every other event is ignored.
 * Both kind values give the same result: kind 0 compares the event objects directly, and any other
 * kind switches on the event's ordinal.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.data.filter.PlayerViewModel;

public final class LifecycleStateListener implements LifecycleEventObserver {
    public final int kind;
    public final PlayerViewModel listener;

    public LifecycleStateListener(PlayerViewModel playerViewModel, int kind) {
        this.kind = kind;
        this.listener = playerViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Kind is fixed at construction, so one instance takes the same branch for every event it
        // receives.
        switch (this.kind) {
            case 0:
                if (event == Lifecycle.Event.ON_STOP) {
                    this.listener.pauseAll();
                    return;
                } else {
                    if (event == Lifecycle.Event.ON_START) {
                        this.listener.resumeAll();
                        return;
                    }
                    return;
                }
            default:
                // Ordinal 1 is ON_START, ordinal 4 is ON_STOP.
                switch (event.ordinal()) {
                    case 1:
                        this.listener.resumeAll();
                        return;
                    case 4:
                        this.listener.pauseAll();
                        return;
                    default:
                        return;
                }
        }
    }
}
