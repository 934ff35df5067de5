/*
 * Entry point with no methods, installed in the singleton component and linked by
 * OriginatingElement to the application class.
 */
package app.di;

import com.telvivik.player.TelviVikApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = TelviVikApp.class)
public interface AppEntryPoint {
}
