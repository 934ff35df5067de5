/*
 * Lookup table from each ProfileRole ordinal to a case number for switch statements: NONE 1,
 * PROFILE 2, PARENTS 3. Other roles stay 0.
 */
package app.profile.ui;

import com.telvivik.player.data.profile.ProfileRole;

public abstract class ProfileTypeMapping {
  public static final int[] $SwitchMap$com$telvivik$player$data$profile$ProfileRole;

  static {
    int[] mapping = new int[ProfileRole.values().length];
    // Each entry sits in its own try, so a role missing at run time, which raises
    // NoSuchFieldError, only leaves its slot at 0.
    try {
      mapping[ProfileRole.NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileRole.PROFILE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ProfileRole.PARENTS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$telvivik$player$data$profile$ProfileRole = mapping;
  }
}
