package app.ui2;

/**
 * Static composable lambda instances, keyed by their group hash.
 */
public abstract class ComposableStubs {
    /**
     * The three fields are built once at class load and shared, so every use sees the same lambda
     * instance.
     */
    public static final W.b_2 headerLambdaA =
        new W.b_2(1906381136, ComposableLabels.CallToAction, false);

    public static final W.b_2 headerLambdaB =
        new W.b_2(-1102484165, ComposableLabels.Footer, false);

    public static final W.b_2 headerLambdaC =
        new W.b_2(-1810312621, ComposableLabels.WatchNow, false);
}
