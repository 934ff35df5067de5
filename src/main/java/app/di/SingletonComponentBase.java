/*
 * Declares the application-wide Hilt component type as a memberless abstract class. It joins the
 * singleton component with the app's entry point, the reminder and boot-receiver entry points, and
 * Hilt's fragment context flag. It also adds the builders for activity-retained and service
 * components, so a single object serves all of them.
 */
package app.di;

import alerts.reminder.ReminderEntryPoint;
import app.reminder.EventReminderEntryPoint;
import com.telvivik.player.player.recording.BootReceiver;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements AppEntryPoint, ReminderEntryPoint, EventReminderEntryPoint, BootReceiver.BootEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
