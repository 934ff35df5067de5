/*
 * Builds five shared composable lambdas once at class load. Three wrap the ScreenLambda entries
 * for the movies search, settings bar and catchup bar panes. Two wrap the Overlay and Screen
 * entries of StatusContent. Each is built with a fixed int and false, and the fields are final, so
 * every reader sees the same instances.
 */
package app.ui2;

import app.compose.ComposableLambda;

public abstract class ComposableConstants {
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaTwo;
    public static final ComposableLambda lambdaThree;
    public static final ComposableLambda lambdaFour;
    public static final ComposableLambda lambdaFive;

    static {
        ScreenLambda moviesSearchPane = ScreenLambda.MoviesSearchPane;
        lambdaOne = new ComposableLambda(993154015, moviesSearchPane, false);
        ScreenLambda settingsBarPane = ScreenLambda.SettingsBarPane;
        lambdaTwo = new ComposableLambda(1413317448, settingsBarPane, false);
        ScreenLambda catchupBarPane = ScreenLambda.CatchupBarPane;
        lambdaThree = new ComposableLambda(608902183, catchupBarPane, false);
        StatusContent overlay = StatusContent.Overlay;
        lambdaFour = new ComposableLambda(-599154012, overlay, false);
        StatusContent screen = StatusContent.Screen;
        lambdaFive = new ComposableLambda(468597884, screen, false);
    }
}
