package app.inject;

/**
 * A binding of the application component: hands out the bound value.
 */
public interface ValueProvider<T> extends dagger.internal.Provider<T> {
}
