package app.ui2;

/**
 * Both lambdas are built once at class load and shared.
 */
public abstract class ComposableStubsB {
    public static final W.b_2 footerLambdaA =
        new W.b_2(672036824, ComposableLabels.Close, false);

    public static final W.b_2 footerLambdaB =
        new W.b_2(407389334, ComposableLabels.CloseAlt, false);
}
