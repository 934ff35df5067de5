/*
 * Key predicate that accepts every event: it casts the argument to a Compose KeyEvent and returns
 * true.
 */
package app.profile.ui;

public final class KeyAcceptAll implements kotlin.jvm.functions.Function1 {
  public static final KeyAcceptAll INSTANCE = new KeyAcceptAll();

  @Override
  public final Object invoke(Object obj) {
    ((androidx.compose.ui.input.key.KeyEvent) obj).getClass();
    return Boolean.TRUE;
  }
}
