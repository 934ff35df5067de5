/*
 * Undoes a lifecycle observer registration: the DisposableEffect that added the observer returns
 * this, and Compose's dispose call removes that same observer from the owner.
 */
package A;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The onDispose result of a DisposableEffect that added a lifecycle observer: removes that same
 * observer again (all kinds alike).
 */
public final class RemoveObserverEffect implements androidx.compose.runtime.DisposableEffectResult {
    public final int kind;
    public final LifecycleOwner owner;
    public final LifecycleObserver observer;

    public RemoveObserverEffect(LifecycleOwner owner, LifecycleObserver observer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        // Looks the lifecycle up at dispose time, from the owner given at construction.
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
