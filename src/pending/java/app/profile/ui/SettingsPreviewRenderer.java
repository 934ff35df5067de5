/*
 * Two-argument lambda that renders a section label. It takes the composer from the first argument
 * and passes $flags with bit 0 set through O.c_2.e0. It hands that result, the stored channel and
 * the banner flag to PlayerSections.renderSectionLabel and returns W3.B_2.a.
 */
package app.profile.ui;

public final class SettingsPreviewRenderer implements j4.e_2 {
  public final boolean $banner;
  public final int $channel;
  public final int $flags;

  public SettingsPreviewRenderer(boolean banner, int flags, int channel) {
    this.$banner = banner;
    this.$flags = flags;
    this.$channel = channel;
  }

  @Override
  public final Object h(Object obj, Object obj2) {
    O.o_2 composer = (O.o_2) obj;
    ((Integer)obj2).getClass();
    int composerInt = O.c_2.e0(this.$flags | 1);
    boolean z = this.$banner;
    PlayerSections.renderSectionLabel(composerInt, this.$channel, composer, z);
    return W3.B_2.a;
  }
}
