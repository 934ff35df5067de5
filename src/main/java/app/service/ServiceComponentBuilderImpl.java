/*
 * Hilt's builder for per-service components. The service must be set before build, which checks
 * that it was, yet the component is built from the application component alone.
 */
package app.service;

import android.app.Service;

import app.di.ApplicationComponent;
import app.di.ServiceComponentImpl;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the service component for one service from the application component.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
  public ApplicationComponent applicationComponent;
  private Service service;

  @Override
  public ServiceComponentBuilder service(Service service) {
    // A null service fails here, at once, instead of at build.
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponentImpl(applicationComponent);
  }
}
