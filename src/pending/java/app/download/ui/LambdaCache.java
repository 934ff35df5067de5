package app.download.ui;

import composable.ComposableLambda;

public abstract class LambdaCache {

    /**
     * Pairs a fixed key with a shared content lambda; keep each key distinct from the other
     * lambdas.
     */
    public static final ComposableLambda lambda1 = new ComposableLambda(28933105, ContentLambda.PRIMARY, false);

    public static final ComposableLambda lambda2 = new ComposableLambda(-217519449, ContentLambda.SECONDARY, false);
}
