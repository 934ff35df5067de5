/*
 * Effect body that registers a LifecycleStateListener on the owner's lifecycle, so stop and start
 * events pause and resume the PlayerViewModel. It returns an object built from the owner and that
 * observer. Kind 0 returns a LifecycleDisposable that also receives the view model; any other kind
 * returns an ObserverDisposable.
 */
package app.ui2;

import androidx.lifecycle.LifecycleOwner;
import app.data.filter.PlayerViewModel;
import app.motion.LifecycleDisposable;
import app.ui.ObserverDisposable;
import functions.Function1;
import runtime.EffectScope;

public final class LifecycleEffect implements Function1 {
    public final int kind;
    public final LifecycleOwner owner;
    public final PlayerViewModel listener;

    public LifecycleEffect(LifecycleOwner lifecycleOwner, PlayerViewModel playerViewModel, int kind) {
        this.kind = kind;
        this.owner = lifecycleOwner;
        this.listener = playerViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                EffectScope effectScope = (EffectScope) obj;
                PlayerViewModel playerViewModel = this.listener;
                LifecycleStateListener lifecycleEventObserver = new LifecycleStateListener(playerViewModel, 0);
                LifecycleOwner lifecycleOwner = this.owner;
                // A new observer is made and added on each call. androidx Lifecycle replays events
                // up to the owner's current state, so an owner that is already started triggers
                // resumeAll at once.
                lifecycleOwner.getLifecycle().addObserver(lifecycleEventObserver);
                return new LifecycleDisposable(lifecycleOwner, lifecycleEventObserver, playerViewModel, 3);
            default:
                EffectScope effectScope2 = (EffectScope) obj;
                LifecycleStateListener lifecycleEventObserver2 = new LifecycleStateListener(this.listener, 1);
                LifecycleOwner lifecycleOwner2 = this.owner;
                lifecycleOwner2.getLifecycle().addObserver(lifecycleEventObserver2);
                return new ObserverDisposable(lifecycleOwner2, lifecycleEventObserver2, 17);
        }
    }
}
