/*
 * Builds a Hilt fragment component under an existing activity component. fragment must be supplied
 * before build. build then creates FragmentComponentImpl from the application, retained and
 * activity components kept from construction.
 */
package app.multi;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.ApplicationComponent;
import app.di.FragmentComponentImpl;
import app.di.ViewModelComponentBuilder2;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component for one fragment inside an activity component.
 */
public final class PairingManager implements FragmentComponentBuilder {
  private final ApplicationComponent applicationComponent;
  private final ViewModelComponentBuilder2 retainedComponent;
  private final ActivityComponentImpl activityComponent;
  private Fragment fragment;

  public PairingManager(ApplicationComponent applicationComponent, ViewModelComponentBuilder2 retainedComponent,
      ActivityComponentImpl activityComponent, int kind) {
    this.applicationComponent = applicationComponent;
    this.retainedComponent = retainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    // A null fragment throws NullPointerException here rather than in build.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws IllegalStateException when fragment was never supplied.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    // The activity component becomes the parent; the fragment itself is only checked and not
    // passed on.
    return new FragmentComponentImpl(applicationComponent, retainedComponent, activityComponent);
  }
}
