/*
 * Empty Hilt entry-point interface installed in the activity component for MainActivity; the
 * injector casts the activity's generated component to this type.
 */
package app.di;

import com.telvivik.player.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {
  
}
