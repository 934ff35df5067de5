/*
 * Holds three shared composable lambdas for the primary, secondary and tertiary button content,
 * each created once when the class loads, with its own integer key.
 */
package app.ui2;

import compose.ComposableLambda;

public abstract class RouteComposables {

    public static final ComposableLambda primaryButtonContent = new ComposableLambda(-1876023506, ContentLambdas.PRIMARY_BUTTON, false);

    public static final ComposableLambda secondaryButtonContent = new ComposableLambda(-1645634557, ContentLambdas.SECONDARY_BUTTON, false);

    public static final ComposableLambda tertiaryButtonContent = new ComposableLambda(-2058904105, ContentLambdas.TERTIARY_BUTTON, false);
}
