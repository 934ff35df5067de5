/*
 * Holds three shared ComposableLambdaImpl constants created once at class load; each passes a
 * fixed integer key, false for tracked, and a block from ComposableLabels, so every caller reuses
 * the same instance.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Static composable lambda instances, keyed by their group hash.
 */
public abstract class ComposableStubs {
    public static final ComposableLambdaImpl headerLambdaA =
        new ComposableLambdaImpl(1906381136, false, ComposableLabels.CallToAction);

    public static final ComposableLambdaImpl headerLambdaB =
        new ComposableLambdaImpl(-1102484165, false, ComposableLabels.Footer);

    public static final ComposableLambdaImpl headerLambdaC =
        new ComposableLambdaImpl(-1810312621, false, ComposableLabels.WatchNow);
}
