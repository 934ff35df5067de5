/*
 * Breaks a construction cycle: get throws IllegalStateException until delegate is assigned, then
 * forwards every call to it.
 */
package app.inject;

/**
 * Stands in for a binding that is part of a cycle: handed out before the real provider exists, it
 * forwards to {@link #delegate} once that is set.
 */
public final class DelegateHolder<T> implements ValueProvider<T> {
  public ValueProvider<T> delegate;

  @Override
  public T get() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }
}
