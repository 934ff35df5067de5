/*
 * Single shared callback that passes a non-null string, one for which s4.m_2.V0 returns false, to
 * p2.r_2.d, with SectionStyleVariants.variantOne and variantTwo among its arguments.
 */
package app.series;

import androidx.compose.foundation.layout.FillElement;

public final class SearchTitleText implements j4.f_2 {
    public static final SearchTitleText instance = new SearchTitleText();

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        O.o_2 composer = (O.o_2) obj2;
        int intValue = ((Number) obj3).intValue();
        if ((intValue & 6) == 0) {
            // When flags hold neither 2 nor 4, one of them is added from composer.f(str): 4 if it
            // returns true, 2 if false. Example: flags 16 with f false become 18, and 18 & 19 is
            // 18, so B() is consulted next.
            intValue |= composer.f(str) ? 4 : 2;
        }
        if ((intValue & 19) == 18 && composer.B()) {
            composer.O();
        } else if (str != null && !s4.m_2.V0(str)) {
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            x0.L style = x0.i_2.a;
            // (flags & 14) forwards the bit added above into the flags argument passed to
            // p2.r_2.d.
            p2.r_2.d(str, null, fillElement, SectionStyleVariants.variantOne, SectionStyleVariants.variantTwo, style, composer, (intValue & 14) | 0x1861b0, 48, 128936);
        }
        return W3.B_2.a;
    }
}
