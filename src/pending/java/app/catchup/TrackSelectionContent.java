/*
 * Composable callback that passes two booleans, a W.b_2 and two int codes to CursorUtil.Indicator.
 * The first code gets its lowest bit set and passes through O.c_2.e0. The second is forwarded
 * unchanged as the last argument. The integer second argument is only checked for null through
 * getClass.
 */
package app.catchup;

import app.ui.layout.CursorUtil;

public final class TrackSelectionContent implements j4.e_2 {
   public final boolean showLabels;
   public final boolean showIcons;
   public final W.b_2 trackOption;
   public final int paddingCode;
   public final int modifierCode;

   public TrackSelectionContent(final boolean showLabels, final boolean showIcons, final W.b_2 trackOption, final int paddingCode, final int modifierCode) {
      this.showLabels = showLabels;
      this.showIcons = showIcons;
      this.trackOption = trackOption;
      this.paddingCode = paddingCode;
      this.modifierCode = modifierCode;
   }

   @Override
   public final Object h(Object o, Object o1) {
      O.o_2 composer = (O.o_2) o;
      ((Integer) o1).getClass();
      int flags = O.c_2.e0(this.paddingCode | 1);
      W.b_2 trackOption = this.trackOption;
      int modifierCode = this.modifierCode;
      CursorUtil.Indicator(this.showLabels, this.showIcons, trackOption, composer, flags, modifierCode);
      return W3.B_2.a;
   }
}
