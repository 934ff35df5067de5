/*
 * Provider whose get asks Hilt's lifecycle module for an activity-retained lifecycle on every
 * call. ViewModelComponentBuilder2 wraps it in DoubleCheck so that only one lifecycle is kept.
 */
package app.di;

import dagger.internal.Provider;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class LifecycleProvider implements Provider {
    @Override
    public Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
