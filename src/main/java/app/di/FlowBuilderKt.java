/*
 * Static forwards to Dagger's Preconditions checks.
 */
package app.di;

import dagger.internal.Preconditions;

/**
 * The component's checks: a provided value may not be null, and a builder must have every
 * required value set before it builds.
 */
public final class FlowBuilderKt {
  private FlowBuilderKt() {
  }

  /**
   * Returns the value unchanged when it is not null, so it can wrap an expression inline; null
   * throws NullPointerException.
   */
  public static <T> T checkNotNull(T value) {
    return Preconditions.checkNotNullFromProvides(value);
  }

  /**
   * Throws IllegalStateException naming the type when value is null.
   */
  public static <T> void checkRequirement(T value, Class<T> type) {
    Preconditions.checkBuilderRequirement(value, type);
  }
}
