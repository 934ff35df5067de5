/*
 * Holds two static values built at class load, each wrapping one ScreenContentLambda variant.
 */
package app.home;

import W.b_2;

public abstract class ComposableSingletons {
    public static final b_2 contentOne = new b_2(1385894632, ScreenContentLambda.lambdaVariantZero, false);
    public static final b_2 contentTwo = new b_2(284790514, ScreenContentLambda.lambdaVariantOne, false);
}
