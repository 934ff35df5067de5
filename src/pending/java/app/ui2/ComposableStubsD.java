/*
 * Builds W.b_2 constants once at class load from fixed integers, blocks from ScreenLambda,
 * PreviewComposables and ComposableLabels, and false. Static initialisers run in textual order, so
 * the static block runs after dialogLambdaD and before dialogLambdaE.
 */
package app.ui2;

public abstract class ComposableStubsD {
    public static final W.b_2 dialogLambdaA =
        new W.b_2(-41444736, ScreenLambda.SearchInputPane, false);

    public static final W.b_2 dialogLambdaB =
        new W.b_2(-1450767484, ScreenLambda.SpacerTopPane, false);

    public static final W.b_2 dialogLambdaC =
        new W.b_2(25750680, PreviewComposables.previewContent, false);

    public static final W.b_2 dialogLambdaD =
        new W.b_2(-714737762, PreviewComposables.errorContent, false);

    // Created but not kept
    static {
        new W.b_2(-1810823730, ScreenLambda.ScrimPane, false);
        new W.b_2(576842557, ScreenLambda.PlaceholderPane, false);
    }

    public static final W.b_2 dialogLambdaE =
        new W.b_2(1600724737, ComposableLabels.EmptyState, false);
}
