/*
 * Injects the event reminder receiver on its first broadcast. onReceive takes the event source,
 * the alarm starter and the announcement store from the application component, assigns all three,
 * and only then sets the flag. Every later broadcast skips the work.
 */
package com.telvivik.player.feature.announcement.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import app.di.ApplicationComponent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * The Hilt base of {@link EventReminderReceiver}: fills its injected fields from the application
 * component on the first broadcast.
 */
public abstract class Hilt_EventReminderReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // This is double-checked locking. The volatile read is the fast path, and the recheck under
    // injectedLock makes sure the three fields are assigned at most once.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ApplicationComponent component = (ApplicationComponent) BroadcastReceiverComponentManager.generatedComponent(context);
          // The cast assumes this base is only ever extended by EventReminderReceiver.
          EventReminderReceiver receiver = (EventReminderReceiver) this;
          receiver.eventSource = component.reminderRowStore.get();
          receiver.reminderStarter = component.reminderAlarmReceiver.get();
          receiver.announcementRepository = component.announcementPrefsStore.get();
          injected = true;
        }
      }
    }
  }
}
