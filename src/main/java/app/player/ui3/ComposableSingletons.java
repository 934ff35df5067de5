/*
 * Holds two shared composable lambdas that wrap SlotLambda kinds 0 and 1, each created once when
 * the class loads.
 */
package app.player.ui3;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl slotOne = new ComposableLambdaImpl(-1050640948, false, SlotLambda.slotZero);
    public static final ComposableLambdaImpl slotTwo = new ComposableLambdaImpl(263748310, false, SlotLambda.slotOne);
}
