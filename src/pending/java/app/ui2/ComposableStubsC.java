/*
 * Holds eight W.b_2 constants built once at class load, each from a fixed integer, a block taken
 * from ScreenLambda or ComposableLabels, and false, so callers share these instances instead of
 * building new ones.
 */
package app.ui2;

public abstract class ComposableStubsC {
    public static final W.b_2 rowLambdaA =
        new W.b_2(-867301515, ScreenLambda.ChannelChoicePane, false);

    public static final W.b_2 rowLambdaB =
        new W.b_2(-479277744, ScreenLambda.ExpandPane, false);

    public static final W.b_2 rowLambdaC =
        new W.b_2(-2098542521, ScreenLambda.RemovePane, false);

    public static final W.b_2 rowLambdaD =
        new W.b_2(-554798463, ComposableLabels.CloseAgain, false);

    public static final W.b_2 rowLambdaE =
        new W.b_2(-1418849913, ScreenLambda.ChooseChannelPane, false);

    public static final W.b_2 rowLambdaF =
        new W.b_2(-243711528, ScreenLambda.SearchPane, false);

    /**
     * rowLambdaG and rowLambdaH take their blocks from ComposableLabels, as rowLambdaD does; the
     * other five use ScreenLambda.
     */
    public static final W.b_2 rowLambdaG =
        new W.b_2(1870762751, ComposableLabels.AllTab, false);

    public static final W.b_2 rowLambdaH =
        new W.b_2(1741894376, ComposableLabels.FavoritesTab, false);
}
