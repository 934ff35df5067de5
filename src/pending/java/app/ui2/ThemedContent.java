/*
 * Two-argument composable callback that calls l4.a_2.w with the held function and one fixed W.b_2
 * lambda, picked by kind from ComposableSingletons, ComposableStubsB, ActionButtonContent or
 * DialogLambdas. All eight branches have the same shape and pass the same constant arguments; only
 * the lambda in the fifth position differs. Kinds 0 to 6 each map to one named lambda, and any
 * other value uses DialogLambdas.lambdaFifth.
 */
package app.ui2;

import app.actions.ActionButtonContent;
import app.hide.ui.DialogLambdas;

public final class ThemedContent implements j4.e_2 {
    public final j4.a_2 content;

    public final int kind;

    public ThemedContent(int kind, j4.a_2 function0) {
        this.kind = kind;
        this.content = function0;

    }

    @Override
    public final Object h(Object obj, Object obj2) {

        // Every branch tests the second argument with mask 3: when the result is 2 and
        // composer.B() returns true, only composer.O() runs and w is not called. For example 2 and
        // 6 both give 2, while 0, 1 or 3 always take the w branch.
        switch(this.kind) {
            case 0: {
                O.o_2 composer = (O.o_2) obj;
                // Kind 0 puts the O branch first, but its condition is the exact inverse of the
                // other branches' test, so it picks the same path for each input.
                if((((Number) obj2).intValue() & 3) == 2 && composer.B()){
                    composer.O();
                }else {
                    W.b_2 iconLambda = ComposableSingletons.iconLambda;
                    l4.a_2.w(this.content, null, false, null, iconLambda, composer, 805306368, 510);
                }

                return W3.B_2.a;
            }
            case 1: {
                O.o_2 composer = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    // Kinds 1 to 3 take their lambda from ComposableStubsB.footerLambdaB,
                    // ActionButtonContent.primaryContent and ActionButtonContent.secondaryContent,
                    // in that order.
                    W.b_2 footerLambdaB = ComposableStubsB.footerLambdaB;
                    l4.a_2.w(this.content, null, false, null, footerLambdaB, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return W3.B_2.a;
            }
            case 2: {
                O.o_2 composer = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    W.b_2 primaryContent = ActionButtonContent.primaryContent;
                    l4.a_2.w(this.content, null, false, null, primaryContent, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return W3.B_2.a;
            }
            case 3: {
                O.o_2 composer = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    W.b_2 secondaryContent = ActionButtonContent.secondaryContent;
                    l4.a_2.w(this.content, null, false, null, secondaryContent, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return W3.B_2.a;
            }
            case 4: {
                O.o_2 composer = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    // Kinds 4, 5 and 6 use DialogLambdas lambdaSecond, lambdaThird and
                    // lambdaSeventh, and the default branch uses lambdaFifth, so a new kind needs
                    // its own case placed before default.
                    W.b_2 lambdaSecond = DialogLambdas.lambdaSecond;
                    l4.a_2.w(this.content, null, false, null, lambdaSecond, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return W3.B_2.a;
            }
            case 5: {
                O.o_2 composer = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    W.b_2 lambdaThird = DialogLambdas.lambdaThird;
                    l4.a_2.w(this.content, null, false, null, lambdaThird, composer, 805306368, 510);
                } else {
                    composer.O();
                }

                return W3.B_2.a;
            }
            case 6: {
                O.o_2 composer = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    W.b_2 lambdaSeventh = DialogLambdas.lambdaSeventh;
                    l4.a_2.w(this.content, null, false, null, lambdaSeventh, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return W3.B_2.a;
            }
            // Any kind outside 0 to 6, including negative values, lands here.
            default: {
                O.o_2 composer = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    W.b_2 lambdaFifth = DialogLambdas.lambdaFifth;
                    l4.a_2.w(this.content, null, false, null, lambdaFifth, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return W3.B_2.a;
            }
        }
    }

}
