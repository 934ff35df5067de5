/*
 * Injects the reminder receiver lazily. Every broadcast enters onReceive, and on the first one the
 * receiver's repository is fetched from the application component. The instance is then flagged,
 * so later broadcasts skip the lookup.
 */
package com.telvivik.player.feature.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import app.di.ApplicationComponent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * The Hilt base of {@link ProgramReminderReceiver}: fills its injected field from the
 * application component on the first broadcast.
 */
public abstract class Hilt_ProgramReminderReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  /**
   * Subclasses must call this before they touch reminderRepository, because it is set only here.
   */
  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // The volatile flag lets later broadcasts skip the lock. The second check inside the lock
    // keeps two threads that both see false from injecting twice.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ApplicationComponent component = (ApplicationComponent) BroadcastReceiverComponentManager.generatedComponent(context);
          ((ProgramReminderReceiver) this).reminderRepository = component.reminderSource.get();
          injected = true;
        }
      }
    }
  }
}
