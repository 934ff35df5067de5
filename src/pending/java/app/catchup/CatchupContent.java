/*
 * Composable callback that renders one catch-up programme item by forwarding its stored programme,
 * start value, page value and flag to CommonUiKt.ProgramItem. The integer second argument is
 * unboxed but otherwise unused. The stored code gets its lowest bit set and goes through O.c_2.e0
 * before it is passed on as the flags.
 */
package app.catchup;

import app.ui.badge.CommonUiKt;
import com.telvivik.player.data.catchup.CatchupProgramme;

public final class CatchupContent implements j4.e_2 {
   public final CatchupProgramme catchupHolder;
   public final long startValue;
   public final int pageValue;
   public final boolean flag;
   public final int code;

   public CatchupContent(final CatchupProgramme catchupHolder, final long startValue, final int pageValue, final boolean flag, final int code) {
      this.catchupHolder = catchupHolder;
      this.startValue = startValue;
      this.pageValue = pageValue;
      this.flag = flag;
      this.code = code;
   }

   @Override
   public final Object h(Object o, Object o1) {
      O.o_2 composer = (O.o_2) o;
      ((Integer) o1).intValue();
      int flags = O.c_2.e0(this.code | 1);
      CommonUiKt.ProgramItem(this.catchupHolder, this.startValue, this.pageValue, this.flag, composer, flags);
      return W3.B_2.a;
   }
}
