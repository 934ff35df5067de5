/*
 * Owner whose f method returns the shared GlobalLifecycle instance, giving callers a lifecycle
 * fixed at RESUMED.
 */
package app.image.request;

import androidx.lifecycle.v;

import lifecycle.Lifecycle;

public final class GlobalLifecycleOwner implements v {
    @Override
    public final Lifecycle f() {
        return GlobalLifecycle.INSTANCE;
    }
}
