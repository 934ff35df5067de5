/*
 * Fragment-level component that returns view builders for fragment views. It hands view-model
 * factory requests to its activity component.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
    public final ActivityComponentImpl activityComponent;

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewBuilder();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating gives a fragment exactly the activity's view-model key set. As with the
        // activity call, a new factory is built each time.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    public FragmentComponentImpl(ApplicationComponent applicationComponent, ViewModelComponentBuilder2 viewModelComponentBuilder2, ActivityComponentImpl activityComponentImpl) {
        this.activityComponent = activityComponentImpl;
    }
}
