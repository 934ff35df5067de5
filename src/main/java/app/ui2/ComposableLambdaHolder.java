/*
 * Holds one shared untracked composable lambda, built once at class load, with
 * ComposableLabels.ErrorState as its body.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambdaImpl lambda;

    static {
        ComposableLabels errorLabel = ComposableLabels.ErrorState;
        lambda = new ComposableLambdaImpl(-824616016, false, errorLabel);
    }
}
