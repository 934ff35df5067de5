/*
 * Lifecycle whose current state is fixed at RESUMED, shared through a single INSTANCE.
 * ImageRequestBuilder.build falls back to it when no lifecycle owner is found in the context
 * chain.
 */
package app.image.request;

import androidx.lifecycle.e_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;

import lifecycle.Lifecycle;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle(2);

    @Override
    public final void addObserver(u_2 observer) {
        // Observers of any other type are rejected with IllegalArgumentException. Accepted ones
        // get c and then j called at once, because this lifecycle never moves to another state
        // later.
        if (!(observer instanceof e_2)) {
            throw new IllegalArgumentException(observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
        }
        e_2 defaultObserver = (e_2) observer;
        defaultObserver.c();
        defaultObserver.j();
    }

    @Override
    public final o_2 getCurrentState() {
        return o_2.RESUMED;
    }

    /**
     * Removal does nothing, since addObserver keeps no reference to the observer.
     */
    @Override
    public final void removeObserver(u_2 observer) {
    }

    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }

    public GlobalLifecycle(int kind) {
        super(kind);
    }
}
