/*
 * Declares an empty Hilt entry point installed in the singleton component and attributed to
 * EventReminderReceiver through the originating-element annotation.
 */
package app.reminder;

import com.telvivik.player.feature.announcement.reminder.EventReminderReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = EventReminderReceiver.class
)
@GeneratedEntryPoint
public interface EventReminderEntryPoint {}
