/*
 * Holds four ComposableLambda wrappers as static singletons, created once when the class loads, so
 * every use shares the same instance. PLAYER_PANE wraps slot 0 of ScreenLambda.
 */
package app.ui2;

import composable.ComposableLambda;

public abstract class ComposableCache {

    public static final ComposableLambda PLAYER_PANE = new ComposableLambda(6082129, ScreenLambda.PlayerPane, false);
    public static final ComposableLambda ENTRY_4 = new ComposableLambda(934689384, ComposeLambdas.ENTRY_4, false);
    public static final ComposableLambda ENTRY_5 = new ComposableLambda(1358341644, ComposeLambdas.ENTRY_5, false);
    public static final ComposableLambda ENTRY_6 = new ComposableLambda(1282483457, ComposeLambdas.ENTRY_6, false);
}
