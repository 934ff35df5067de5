/*
 * Builder for the activity-retained component. The caller sets the saved-state holder first; build
 * then checks that it was set and creates the component from the application component.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component from the application component once the saved-state
 * holder is set.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
  private final ApplicationComponent component;
  private SavedStateHandleHolder savedStateHandleHolder;

  public RetainedComponentBuilder(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    // Null is rejected here, so build fails only when this setter was never called.
    this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
    // Returning this lets the setter chain into build.
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ViewModelComponentBuilder2(component);
  }
}
