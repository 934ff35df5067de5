/*
 * Abstract base pairing a match test on a y0.h_2 value with a handler for it, plus two constants
 * set to zero.
 */
package app.profile.ui;

public abstract class KeyEventFilter {
  public static final int DEFAULT_FLAGS = 0;
  public static final int EXTRA_FLAGS = 0;

  public abstract boolean matches(y0.h_2 wrapper);

  public abstract Object handle(y0.h_2 event);
}
