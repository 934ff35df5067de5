/*
 * A static factory that wraps a switching provider for one binding id in a lazy holder.
 */
package app.di;

import app.inject.LazyHolder;
import app.inject.ValueProvider;

/**
 * Makes the provider of a singleton binding of the application component: the binding with the
 * given id is built on first use and reused afterwards.
 */
public final class ComposerStringHelpers {
  private ComposerStringHelpers() {
  }

  public static ValueProvider providerFor(ApplicationComponent component, int id) {
    // The id tells the SwitchingProvider which binding to build.
    return LazyHolder.of(new SwitchingProvider(component, id));
  }
}
