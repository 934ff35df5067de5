package app.profile.ui;

/**
 * Key handler that consumes every event.
 */
public final class KeyAcceptAll implements j4.c_2 {
  public static final KeyAcceptAll INSTANCE = new KeyAcceptAll();

  @Override
  public final Object invoke(Object obj) {
    ((r0.b_2) obj).getClass();
    return Boolean.TRUE;
  }
}
