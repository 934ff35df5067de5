package app.channels2;

import app.ui.theme.ColorProvider;
import app.ui.theme.TypographyValues;

/**
 * Two section headers that differ only in string resource and padding.
 */
public final class TextLambda implements j4.f_2 {
    public static final TextLambda ENABLED = new TextLambda(0);
    public static final TextLambda DISABLED = new TextLambda(1);
    public final int caseIndex;

    public TextLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object f(Object scopeObject, Object composerObject, Object changedObject) {
        switch (caseIndex) {
            case 0: {
                y.c_2 scope = (y.c_2) scopeObject;
                O.o_2 $composer = (O.o_2) composerObject;
                int $changed = ((Number) changedObject).intValue();
                // The composer may skip if bit 4 of changed is set and bit 0 clear.
                if (($changed & 17) == 16 && $composer.B()) {
                    $composer.O();
                } else {
                    String text = l4.a_2.S(2131690027, $composer);
                    N0.q_2 fontFamily = TypographyValues.fontFamily;
                    N0.y_2 fontWeight = N0.y_2.l;
                    long fontSize = O3.c_2.W(13);
                    long color = ColorProvider.textColor;
                    // Letter spacing is 1.2 at size 13, the same for both headers.
                    long letterSpacing = O3.c_2.V(1.2d);
                    // The trailing integers are change and default masks tied to this argument
                    // list. Change them together with the arguments.
                    W1.l_2.b(text, androidx.compose.foundation.layout.a_2.n(a0.l_2.a, 0.0f, 0.0f, 0.0f, 2, 7), color, fontSize, null, fontWeight, fontFamily, letterSpacing, null, null, 0L, 0, false, 0, 0, null, null, $composer, 14355888, 0, 130832);
                }
                return W3.B_2.a;
            }

            default: {
                y.c_2 scope2 = (y.c_2) scopeObject;
                O.o_2 composer2 = (O.o_2) composerObject;
                int changed2 = ((Number) changedObject).intValue();
                if ((changed2 & 17) == 16 && composer2.B()) {
                    composer2.O();
                } else {
                    String text2 = l4.a_2.S(2131690032, composer2);
                    N0.q_2 fontFamily2 = TypographyValues.fontFamily;
                    N0.y_2 fontWeight2 = N0.y_2.l;
                    long fontSize2 = O3.c_2.W(13);
                    long color2 = ColorProvider.textColor;
                    long letterSpacing2 = O3.c_2.V(1.2d);
                    // Unlike the first header, this one adds top padding of 10.
                    W1.l_2.b(text2, androidx.compose.foundation.layout.a_2.n(a0.l_2.a, 0.0f, 10, 0.0f, 2, 5), color2, fontSize2, null, fontWeight2, fontFamily2, letterSpacing2, null, null, 0L, 0, false, 0, 0, null, null, composer2, 14355888, 0, 130832);
                }
                return W3.B_2.a;
            }
        }
    }
}
