/*
 * Holds three int constants, each set to zero.
 */
package app.profile.ui;

public abstract class ProfileFlags {
  public static final int FLAG_A = 0;
  public static final int FLAG_B = 0;
  public static final int FLAG_C = 0;
}
