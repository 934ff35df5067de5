/*
 * Builds a Hilt activity component. activity must be supplied before build, which then creates
 * ActivityComponentImpl from the two stored parent components.
 */
package app.multi;

import android.app.Activity;

import app.di.ActivityComponentImpl;
import app.di.ApplicationComponent;
import app.di.ViewModelComponentBuilder2;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component for one activity from the application and retained components.
 */
public final class PairSuccess implements ActivityComponentBuilder {
  private final ApplicationComponent applicationComponent;
  private final ViewModelComponentBuilder2 retainedComponent;
  private Activity activity;

  public PairSuccess(ApplicationComponent applicationComponent, ViewModelComponentBuilder2 retainedComponent) {
    this.applicationComponent = applicationComponent;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // A null activity throws NullPointerException here, at the call, rather than later in build.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws IllegalStateException if activity was never supplied; the activity is only checked
    // and is not handed to the component.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(applicationComponent, retainedComponent);
  }
}
