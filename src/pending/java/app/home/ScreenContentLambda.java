/*
 * Four-argument lambda with two shared instances, variant 0 and variant 1, which differ only in
 * the type their second argument is cast to; both always return B_2.a.
 */
package app.home;

import W3.B_2;

public final class ScreenContentLambda implements j4.g_2 {
    public static final ScreenContentLambda lambdaVariantZero = new ScreenContentLambda(0);
    public static final ScreenContentLambda lambdaVariantOne = new ScreenContentLambda(1);

    public final int variant;

    public ScreenContentLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object o(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                app.mapping.C_2 columnScope = (app.mapping.C_2) obj;
                p2.h_2 it = (p2.h_2) obj2;
                O.o_2 composer = (O.o_2) obj3;
                // Nothing changed: let the composer skip this group
                if ((((Number) obj4).intValue() & 129) == 128 && composer.B()) {
                    composer.O();
                    return B_2.a;
                }
                return B_2.a;
            default:
                app.mapping.C_2 columnScope2 = (app.mapping.C_2) obj;
                p2.g_2 boxScope = (p2.g_2) obj2;
                O.o_2 composer2 = (O.o_2) obj3;
                if ((((Number) obj4).intValue() & 129) == 128 && composer2.B()) {
                    composer2.O();
                    return B_2.a;
                }
                return B_2.a;
        }
    }
}
