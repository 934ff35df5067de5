/*
 * Holds nine ComposableLambda instances built once in the static initializer, each pairing a fixed
 * integer key with a content function. Seven take their content from ComposableContents and two
 * from ComposableLabels (Header and Subtitle). Every lambda is built with false as its last
 * constructor argument, and every field is assigned exactly once.
 */
package app.ui2;

import composables.ComposableLambda;

/** Composable lambdas kept once for the whole app, each under its compose group key. */
public abstract class ComposableSingletons {
    /**
     * Each field name carries its key, with N standing for a minus sign; for example,
     * lambdaN378949741 holds key -378949741.
     */
    public static final ComposableLambda lambdaN1719778258;
    public static final ComposableLambda lambdaN378949741;
    public static final ComposableLambda lambdaN1170038868;
    public static final ComposableLambda lambdaN101772075;
    public static final ComposableLambda lambda1200493770;
    public static final ComposableLambda lambdaN1600561077;
    public static final ComposableLambda lambda1623253982;
    public static final ComposableLambda lambda5813532;
    public static final ComposableLambda lambdaN1398228200;

    static {
        // This runs the first time the class is used, which also initialises the
        // ComposableContents and ComposableLabels constants it reads if they are not initialised
        // yet.
        ComposableContents contentN1719778258 = ComposableContents.contentN1719778258;
        lambdaN1719778258 = new ComposableLambda(-1719778258, contentN1719778258, false);
        ComposableContents contentN378949741 = ComposableContents.contentN378949741;
        lambdaN378949741 = new ComposableLambda(-378949741, contentN378949741, false);
        ComposableContents contentN1170038868 = ComposableContents.contentN1170038868;
        lambdaN1170038868 = new ComposableLambda(-1170038868, contentN1170038868, false);
        ComposableContents contentN101772075 = ComposableContents.contentN101772075;
        lambdaN101772075 = new ComposableLambda(-101772075, contentN101772075, false);
        ComposableContents content1200493770 = ComposableContents.content1200493770;
        lambda1200493770 = new ComposableLambda(1200493770, content1200493770, false);
        ComposableContents contentN1600561077 = ComposableContents.contentN1600561077;
        lambdaN1600561077 = new ComposableLambda(-1600561077, contentN1600561077, false);
        // Header is variant 0 and Subtitle is variant 1 of ComposableLabels, so these two lambdas
        // emit those labels' text.
        ComposableLabels header = ComposableLabels.Header;
        lambda1623253982 = new ComposableLambda(1623253982, header, false);
        ComposableLabels subtitle = ComposableLabels.Subtitle;
        lambda5813532 = new ComposableLambda(5813532, subtitle, false);
        ComposableContents contentN1398228200 = ComposableContents.contentN1398228200;
        lambdaN1398228200 = new ComposableLambda(-1398228200, contentN1398228200, false);
    }
}
