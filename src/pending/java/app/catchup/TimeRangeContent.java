/*
 * Composable callback that forwards a stored start, end and duration in milliseconds and an active
 * flag to CursorUtil.ProgressBar. The integer second argument is only unboxed. The stored layout
 * flags get their lowest bit set and pass through O.c_2.e0.
 */
package app.catchup;

import app.ui.layout.CursorUtil;

public final class TimeRangeContent implements j4.e_2 {
   public final long startMs;
   public final long endMs;
   public final long durationMs;
   public final boolean isActive;
   public final int layoutFlags;

   public TimeRangeContent(final long startMs, final long endMs, final long durationMs, final boolean isActive, final int layoutFlags) {
      this.startMs = startMs;
      this.endMs = endMs;
      this.durationMs = durationMs;
      this.isActive = isActive;
      this.layoutFlags = layoutFlags;
   }

   @Override
   public final Object h(Object o, Object o1) {
      O.o_2 composer = (O.o_2) o;
      ((Integer) o1).intValue();
      int flags = O.c_2.e0(this.layoutFlags | 1);
      CursorUtil.ProgressBar(this.startMs, this.endMs, this.durationMs, this.isActive, composer, flags);
      return W3.B_2.a;
   }
}
