/*
 * Draws a seek bar: three stacked rounded bars of height 8 for the track, the buffered portion and
 * the played portion, then a round thumb placed at the played fraction. Position and buffered
 * values are turned into fractions of the duration and clamped to 0..1 before they set the bar
 * widths.
 */
package app.catchup;

import app.ui.layout.ComposeScreensKt;
import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;
import app.ui.theme.ColorProvider;

public final class ProgressBarContent implements j4.f_2 {
   public final long durationValue;
   public final long positionValue;
   public final long bufferedValue;
   public final boolean isCompact;

   public ProgressBarContent(final long durationValue, final long positionValue, final long bufferedValue, final boolean isCompact) {
      this.durationValue = durationValue;
      this.positionValue = positionValue;
      this.bufferedValue = bufferedValue;
      this.isCompact = isCompact;
   }

   @Override
   public final Object f(Object p0, Object p1, Object p2) {
      x.s_2 scope = (x.s_2) p0;
      O.o_2 composer = (O.o_2) p1;
      int changed = ((Number) p2).intValue();
      // Fills the scope's flag slot if it is empty: 4 when composer.f(scope) is true, otherwise 2.
      int flags = (changed & 6) == 0 ? changed | (composer.f(scope) ? 4 : 2) : changed;
      int defaultThumbSize = 18;
      // When the flags masked with 0x13 equal 18 and composer.B() is true, composer.O() is called
      // instead of drawing.
      if ((flags & 0x13) == 18 && composer.B()) {
         composer.O();
      } else {
         long duration = this.durationValue;
         float played;
         if (duration > 0L) {
            // Example: position 30000 and duration 120000 give 0.25, and a position past the end
            // clamps to 1.
            played = Duration.clamp((float) this.positionValue / duration, 0.0F, 1.0F);
         } else {
            played = 0.0F;
         }

         // With no positive duration the buffered bar fills the whole width, while the played bar
         // stays empty.
         float buffered = duration > 0L ? Duration.clamp((float) this.bufferedValue / duration, 0.0F, 1.0F) : 1.0F;
         a0.l_2 modifier = a0.l_2.a;
         a0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F);
         float barHeight = 8;
         a0.o_2 bar = androidx.compose.foundation.layout.c_2.f(fullWidth, barHeight);
         float cornerRadius = 4;
         a0.o_2 clippedBar = ComposeScreensKt.withColorGraphicsLayer(bar, D.e_2.b(cornerRadius));
         long backgroundColor = h0.O_2.c(788529151);
         androidx.lifecycle.P_2 shape = h0.O_2.a;
         // The bars are drawn as background, then buffered, then played, so each later bar paints
         // over the earlier ones.
         x.n_2.a(androidx.compose.foundation.a_2.b(clippedBar, backgroundColor, shape), composer, 0);
         x.n_2.a(androidx.compose.foundation.a_2.b(ComposeScreensKt.withColorGraphicsLayer(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(modifier,
               buffered), barHeight), D.e_2.b(cornerRadius)), h0.O_2.c(1090519039), shape), composer, 0);
         x.n_2.a(androidx.compose.foundation.a_2.b(ComposeScreensKt.withColorGraphicsLayer(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(modifier,
               played), barHeight), D.e_2.b(cornerRadius)), ColorProvider.getBackgroundColor(), shape), composer, 0);
         boolean isCompact = this.isCompact;
         // Compact mode uses the larger thumb, 24 against 18, and adds a border of 5 in the thumb
         // colour.
         float thumbSize = isCompact ? 24 : defaultThumbSize;
         // thumb centred on the played position
         a0.o_2 thumb = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.h(scope.c() * played
               - thumbSize / 2), thumbSize);
         // The thumb offset is scope.c() times played minus half the thumb size: with 200, 0.25
         // and an 18 thumb, 50 - 9 = 41.
         D.d_2 circle = D.e_2.a;
         x.n_2.a(CursorUtil.Marker(androidx.compose.foundation.a_2.b(ComposeScreensKt.withColorGraphicsLayer(thumb, circle), ColorProvider.trackColor, shape), isCompact ? (float) 5 : 0,
               isCompact ? ColorProvider.getThumbColor() : h0.v.f, circle), composer, 0);
      }

      return W3.B_2.a;
   }
}
