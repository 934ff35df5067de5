/*
 * Collects the SavedStateHandle and ViewModelLifecycle that Hilt supplies; build then checks both
 * were given and creates ViewModelFactories from the application component, the retained component
 * and the handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
   public SavedStateHandle savedStateHandle;
   public ViewModelLifecycle viewModelLifecycle;
   public final ApplicationComponent applicationComponent;
   public final ViewModelComponentBuilder2 retainedComponent;

   public ViewModelComponentBuilderImpl(ApplicationComponent applicationComponent, ViewModelComponentBuilder2 retainedComponent) {
      this.applicationComponent = applicationComponent;
      this.retainedComponent = retainedComponent;
   }

   @Override
   public final ViewModelComponent build() {
      FlowBuilderKt.checkRequirement(this.savedStateHandle, SavedStateHandle.class);
      FlowBuilderKt.checkRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
      // The lifecycle is required by build but not passed on to ViewModelFactories; only the
      // handle is.
      return new ViewModelFactories(this.applicationComponent, this.retainedComponent, this.savedStateHandle);
   }

   @Override
   public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // Calling getClass on the argument makes a null value fail here with a NullPointerException
      // rather than later inside build.
      savedStateHandle.getClass();
      this.savedStateHandle = savedStateHandle;
      return this;
   }

   @Override
   public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      viewModelLifecycle.getClass();
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
   }
}
