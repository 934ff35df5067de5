/*
 * Memoizes a javax.inject provider without locking. The first get calls the source, stores the
 * result in value and drops the source. Two threads that both see UNSET may each build a value,
 * and each caller gets the one it built.
 */
package app.inject;

/**
 * Builds the value once on first use and hands out the same instance afterwards; a value built
 * twice by racing threads keeps the first one stored.
 */
public final class CachedProvider<T> implements ValueProvider<T> {
  private static final Object UNSET = new Object();

  private volatile javax.inject.Provider<T> source;
  private volatile Object value = UNSET;

  private CachedProvider(javax.inject.Provider<T> source) {
    this.source = source;
  }

  public static <T> ValueProvider<T> of(javax.inject.Provider<T> source) {
    // Providers that already build once are returned unchanged, so wrapping twice adds no layer.
    if (source instanceof CachedProvider || source instanceof LazyHolder) {
      return (ValueProvider<T>) source;
    }
    return new CachedProvider<>(source);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = value;
    if (result == UNSET) {
      javax.inject.Provider<T> current = source;
      // A null source means another thread has finished; value was written before source was
      // cleared and both are volatile, so the value read here is set.
      if (current == null) {
        return (T) value;
      }
      result = current.get();
      value = result;
      source = null;
    }
    return (T) result;
  }
}
