/*
 * Holds one shared untracked composable lambda, created once at class load, with
 * ComposableLabels.RetryState as its body.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaHolderQ {
    public static final ComposableLambdaImpl lambdaSix;

    static {
        ComposableLabels retryLabel = ComposableLabels.RetryState;
        lambdaSix = new ComposableLambdaImpl(1654159278, false, retryLabel);
    }
}
