package app.ui2;

import app.compose.ComposableLambda;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda lambda;

    static {
        // Content lambda passed to the composable wrapper; it does not track its scope.
        ComposableLabels errorLabel = ComposableLabels.errorLabel;
        // The key stays fixed so the lambda keeps the same identity across recompositions.
        lambda = new ComposableLambda(-824616016, errorLabel, false);
    }
}
