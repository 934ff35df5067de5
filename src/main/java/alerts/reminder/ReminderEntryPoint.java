/*
 * Empty Hilt entry point installed in SingletonComponent with ProgramReminderReceiver as its
 * originating class; it declares no methods, so it exposes no bindings.
 */
package alerts.reminder;

import com.telvivik.player.feature.alerts.ProgramReminderReceiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ProgramReminderReceiver.class)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface ReminderEntryPoint {
}
