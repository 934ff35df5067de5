/*
 * Composable callback that renders one of three headers by kind. Kind 0 draws text through
 * CursorUtil.Text, kind 1 draws a CommonUiKt.DateHeader with a click callback, and any other value
 * draws a GuideScreenKt.ProgramHeader for a ChannelInfo. The stored long and argument are
 * forwarded, and the code gets its lowest bit set through O.c_2.e0.
 */
package app.catchup;

import app.data.model.ChannelInfo;
import app.guide.GuideScreenKt;
import app.ui.badge.CommonUiKt;
import app.ui.layout.CursorUtil;

public final class DispatchContent implements j4.e_2 {
   public final int kind;
   public final long value;
   public final Object argument;
   public final int code;

   /**
    * Fixes kind at 1, so instances built through this constructor always render a date header.
    */
   public DispatchContent(final long dateKey, final j4.a_2 onClick, final int code) {
      super();
      this.kind = 1;
      this.value = dateKey;
      this.argument = onClick;
      this.code = code;
   }

   @Override
   public final Object h(Object o, Object o1) {
      int kind = this.kind;
      O.o_2 composer = (O.o_2) o;
      ((Integer) o1).intValue();
      switch (kind) {
         case 0: {
            int flags = O.c_2.e0(this.code | 1);
            CursorUtil.Text((String) this.argument, this.value, composer, flags);
            return W3.B_2.a;
         }
         case 1: {
            int flags = O.c_2.e0(this.code | 1);
            CommonUiKt.DateHeader(this.value, (j4.a_2) this.argument, composer, flags);
            return W3.B_2.a;
         }
         default: {
            int flags = O.c_2.e0(this.code | 1);
            GuideScreenKt.ProgramHeader((ChannelInfo) this.argument, this.value, composer, flags);
            return W3.B_2.a;
         }
      }
   }

   /**
    * General constructor. argument must match kind: a String for 0, a j4.a_2 for 1 and a
    * ChannelInfo otherwise, or the cast in h throws.
    */
   public DispatchContent(Object argument, int code, int kind, long value) {
      this.kind = kind;
      this.argument = argument;
      this.value = value;
      this.code = code;
   }
}
