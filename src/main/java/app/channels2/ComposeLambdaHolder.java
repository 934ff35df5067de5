/*
 * Builds two shared composable lambdas once, when the class loads, each wrapping one
 * ScreenContentLambda singleton. Callers then reuse these two instances instead of building new
 * ones on each composition.
 */
package app.channels2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambdaImpl disabledLambda;
    public static final ComposableLambdaImpl enabledLambda;

    static {
        ScreenContentLambda enabled = ScreenContentLambda.ENABLED;

        // The first argument is the composable key for ENABLED and false marks the lambda as
        // untracked; DISABLED gets its own distinct key below.
        enabledLambda = new ComposableLambdaImpl(1888929538, false, enabled);
        ScreenContentLambda disabled = ScreenContentLambda.DISABLED;

        disabledLambda = new ComposableLambdaImpl(1532253112, false, disabled);
    }
}
