/*
 * Uses double-checked locking. The volatile value is read without the lock, and only a thread that
 * sees UNSET takes the lock and checks again, so the source runs exactly once.
 */
package app.inject;

/**
 * Builds the value at most once, under a lock, on first use; also serves as a dagger.Lazy.
 */
public final class LazyHolder<T> implements ValueProvider<T>, dagger.Lazy<T> {
  private static final Object UNSET = new Object();

  private javax.inject.Provider<T> source;
  private volatile Object value = UNSET;

  private LazyHolder(javax.inject.Provider<T> source) {
    this.source = source;
  }

  public static <T> ValueProvider<T> of(javax.inject.Provider<T> source) {
    // A CachedProvider is wrapped here, which puts its single build behind this lock.
    if (source instanceof LazyHolder) {
      return (ValueProvider<T>) source;
    }
    return new LazyHolder<>(source);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = value;
    if (result == UNSET) {
      synchronized (this) {
        result = value;
        if (result == UNSET) {
          result = source.get();
          value = result;
          // Cleared once used so the source can be collected; source is only read and written
          // under the lock.
          source = null;
        }
      }
    }
    return (T) result;
  }
}
