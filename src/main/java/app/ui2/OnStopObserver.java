/*
 * Reacts to a single lifecycle event: when ON_STOP arrives it calls stopPlayback on the held
 * ChannelsViewModel, and every other event passes without effect.
 */
package app.ui2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.channels2.ChannelsViewModel;

/**
 * Stops playback when the lifecycle reaches ON_STOP.
 */
public final class OnStopObserver implements LifecycleEventObserver {
    public final int kind;
    public final ChannelsViewModel stoppable;

    public OnStopObserver(ChannelsViewModel stoppable, int kind) {
        this.kind = kind;
        this.stoppable = stoppable;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Kind 0 and every other kind run the same check and call, so both instances made by
        // LifecycleObserverFactory (kinds 0 and 1) stop playback identically.
        switch (this.kind) {
            case 0: {
                if (event == Lifecycle.Event.ON_STOP) {
                    this.stoppable.stopPlayback();
                }
                return;
            }
            default: {
                if (event == Lifecycle.Event.ON_STOP) {
                    this.stoppable.stopPlayback();
                }
                return;
            }
        }
    }
}
