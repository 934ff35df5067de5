package app.ui2;

import app.compose.ComposableLambda;

public abstract class ComposableLambdaHolderQ {
    public static final ComposableLambda lambdaSix;

    static {
        // Retry content lambda; the fixed key keeps its identity stable.
        ComposableLabels retryLabel = ComposableLabels.retryLabel;
        lambdaSix = new ComposableLambda(1654159278, retryLabel, false);
    }
}
