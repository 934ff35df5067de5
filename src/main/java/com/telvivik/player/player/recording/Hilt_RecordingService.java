/*
 * Injects the recording service once, when the service is created. onCreate reaches the
 * application component through the service component, which componentManager creates lazily once
 * per service instance. It sets the two fields and then hands on to Service.onCreate.
 */
package com.telvivik.player.player.recording;

import android.app.Service;

import androidx.annotation.CallSuper;

import app.di.ApplicationComponent;
import app.di.ServiceComponentImpl;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of {@link RecordingService}: fills the service's injected fields from the
 * application component before its {@code onCreate} runs.
 */
public abstract class Hilt_RecordingService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // The fields are set before super.onCreate, so they are ready once the subclass's own super
    // call returns.
    if (!injected) {
      injected = true;
      // The cast expects generatedComponent to return a ServiceComponentImpl, whose singleton
      // field holds the application component.
      ApplicationComponent component = ((ServiceComponentImpl) generatedComponent()).singleton;
      RecordingService service = (RecordingService) this;
      service.manager = component.recordingManager.get();
      service.notifications = component.recordingNotificationBuilder.get();
    }
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // This is double-checked creation under the service's own monitor, so concurrent callers share
    // one ServiceComponentManager.
    if (componentManager == null) {
      synchronized (this) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
