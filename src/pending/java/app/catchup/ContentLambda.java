/*
 * Five icon-and-label content blocks, selected by variant. Each takes a colour from h0.v's field
 * a, the composer and an int of change flags. A variant sets flag bit 4 or 2 when neither bit of 6
 * is set. It calls composer.O() instead of drawing when the flags masked with 0x13 equal 18 and
 * composer.B() is true. Otherwise it draws an icon through W1.f_2.a and a string-resource label
 * through CursorUtil.Text. ComposableLambdas wraps the five static instances.
 */
package app.catchup;

import app.ui.badge.CommonUiKt;
import app.ui.layout.CursorUtil;

public final class ContentLambda implements j4.f_2 {
   public static final ContentLambda variantZero = new ContentLambda(0);
   public static final ContentLambda variantOne = new ContentLambda(1);
   public static final ContentLambda variantTwo = new ContentLambda(2);
   public static final ContentLambda variantThree = new ContentLambda(3);
   public static final ContentLambda variantFour = new ContentLambda(4);
   public final int variant;

   public ContentLambda(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object f(Object p0, Object p1, Object p2) {
      switch (variant) {
         case 0: {
            long color = ((h0.v) p0).a;
            O.o_2 composer = (O.o_2) p1;
            int changed = ((Number) p2).intValue();
            // Fills the colour's flag slot when the caller left it empty: 4 if composer.e(color)
            // returns true, 2 otherwise.
            if ((changed & 6) == 0) {
               changed |= composer.e(color) ? 4 : 2;
            }
            if ((changed & 0x13) == 18 && composer.B()) {
               composer.O();
            } else {
               // The colour's flag bits are shifted into the slot the icon call expects and
               // combined with 0x1b0. For changed = 4: 4 << 9 = 2048, which stays 2048 under the
               // mask 0x1c00, giving 2048 | 432 = 2480. The icon size here is 22.
               W1.f_2.a(U4.d_2.p(), null, androidx.compose.foundation.layout.c_2.l(a0.l_2.a, 22), color, composer,
                     changed << 9 & 0x1c00 | 0x1b0);
               // The same bits shifted 3 places for the text call: changed = 4 gives 32, which
               // lies inside the mask 0x70.
               CursorUtil.Text(l4.a_2.S(2131689594, composer), color, composer, changed << 3 & 0x70);
            }
            return W3.B_2.a;
         }
         case 1: {
            long color = ((h0.v) p0).a;
            O.o_2 composer = (O.o_2) p1;
            int changed = ((Number) p2).intValue();
            if ((changed & 6) == 0) {
               changed |= composer.e(color) ? 4 : 2;
            }
            if ((changed & 0x13) == 18 && composer.B()) {
               composer.O();
            } else {
               // Icon at size 26, larger than in variants 0 and 3.
               W1.f_2.a(android.support.v4.media.session.b_2.P0(), null,
                     androidx.compose.foundation.layout.c_2.l(a0.l_2.a, 26), color, composer,
                     changed << 9 & 0x1c00 | 0x1b0);
               // Resource 2131689593 is also used by variant 2, so both variants show the same
               // label.
               CursorUtil.Text(l4.a_2.S(2131689593, composer), color, composer, changed << 3 & 0x70);
            }
            return W3.B_2.a;
         }
         case 2: {
            long color = ((h0.v) p0).a;
            O.o_2 composer = (O.o_2) p1;
            int changed = ((Number) p2).intValue();
            if ((changed & 6) == 0) {
               changed |= composer.e(color) ? 4 : 2;
            }
            if ((changed & 0x13) == 18 && composer.B()) {
               composer.O();
            } else {
               // label before the icon in this variant
               CursorUtil.Text(l4.a_2.S(2131689593, composer), color, composer, changed << 3 & 0x70);
               // The icon follows the label here, at the same size 26 as in variant 1.
               W1.f_2.a(b2.I_2.z(), null, androidx.compose.foundation.layout.c_2.l(a0.l_2.a, 26), color, composer,
                     changed << 9 & 0x1c00 | 0x1b0);
            }
            return W3.B_2.a;
         }
         case 3: {
            long color = ((h0.v) p0).a;
            O.o_2 composer = (O.o_2) p1;
            int changed = ((Number) p2).intValue();
            if ((changed & 6) == 0) {
               changed |= composer.e(color) ? 4 : 2;
            }
            if ((changed & 0x13) == 18 && composer.B()) {
               composer.O();
            } else {
               // Size 22 as in variant 0, but with a different icon source and label resource.
               W1.f_2.a(c2.u_2.u(), null, androidx.compose.foundation.layout.c_2.l(a0.l_2.a, 22), color, composer,
                     changed << 9 & 0x1c00 | 0x1b0);
               CursorUtil.Text(l4.a_2.S(2131689547, composer), color, composer, changed << 3 & 0x70);
            }
            return W3.B_2.a;
         }
         default: {
            long color = ((h0.v) p0).a;
            O.o_2 composer = (O.o_2) p1;
            int changed = ((Number) p2).intValue();
            if ((changed & 6) == 0) {
               changed |= composer.e(color) ? 4 : 2;
            }
            if ((changed & 0x13) == 18 && composer.B()) {
               composer.O();
            } else {
               // CommonUiKt.SmallLabel takes the icon's place and receives none of the colour
               // flags.
               CommonUiKt.SmallLabel(0, composer);
               CursorUtil.Text(l4.a_2.S(2131689561, composer), color, composer, changed << 3 & 0x70);
            }
            return W3.B_2.a;
         }
      }
   }
}
