/*
 * Activity-retained component holding the application component, a reference to itself, and the
 * retained lifecycle. activityComponentBuilder gives a new PairSuccess the application component
 * and this instance on each call.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.multi.PairSuccess;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ViewModelComponentBuilder2 extends ActivityRetainedComponentBase {
    public final ViewModelComponentBuilder2 activityRetainedCImpl;
    public final Provider lifecycleProvider;
    public final ApplicationComponent singleton;

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        ApplicationComponent applicationComponent = this.singleton;
        ViewModelComponentBuilder2 viewModelComponentBuilder2 = this.activityRetainedCImpl;
        return new PairSuccess(applicationComponent, viewModelComponentBuilder2);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // DoubleCheck memoizes the provider, so every call after the first returns the same
        // lifecycle object.
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    public ViewModelComponentBuilder2(ApplicationComponent applicationComponent) {
        this.activityRetainedCImpl = this;
        this.singleton = applicationComponent;
        // Wrapping here ties one lifecycle to each retained component instance.
        this.lifecycleProvider = DoubleCheck.provider(new LifecycleProvider());
    }
}
