/*
 * Composable callback whose kind selects what it renders: kind 0 draws a CommonUiKt.ProgramSlotRow
 * for a CatchupProgramme, and any other kind draws a ListItemContent.SectionHeader for a String.
 * The two int fields swap roles between the branches: one gets its lowest bit set and becomes the
 * flags, and the other is passed on unchanged.
 */
package app.catchup;

import app.player.ui3.ListItemContent;
import app.ui.badge.CommonUiKt;
import com.telvivik.player.data.catchup.CatchupProgramme;

public final class ChannelContent implements j4.e_2 {
   public final int kind;
   public final Object argument;
   public final long value;
   public final int code1;
   public final int code2;

   /**
    * Parameter order differs from field order. argument must be a CatchupProgramme when kind is 0
    * and a String otherwise, or the cast in h throws ClassCastException.
    */
   public ChannelContent(Object argument, int code1, int code2, long value, int kind) {
      this.kind = kind;
      this.argument = argument;
      this.value = value;
      this.code1 = code1;
      this.code2 = code2;
   }

   @Override
   public final Object h(Object o, Object o1) {
      int kind = this.kind;
      O.o_2 composer = (O.o_2) o;
      Integer changed = (Integer) o1;
      switch (kind) {
         case 0: {
            changed.intValue();
            int flags = O.c_2.e0(this.code2 | 1);
            CommonUiKt.ProgramSlotRow((CatchupProgramme) this.argument, this.value, this.code1, composer, flags);
            return W3.B_2.a;
         }
         default: {
            changed.getClass();
            int flags = O.c_2.e0(this.code1 | 1);
            long value = this.value;
            int code2 = this.code2;
            ListItemContent.SectionHeader((String) this.argument, value, composer, flags, code2);
            return W3.B_2.a;
         }
      }
   }
}
