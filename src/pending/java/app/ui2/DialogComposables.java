/*
 * Holds one composable lambda for dialog content, created once when the class loads.
 */
package app.ui2;

import compose.ComposableLambda;

public abstract class DialogComposables {

    public static final ComposableLambda dialogContent = new ComposableLambda(33374806, ContentLambdas.DIALOG, false);
}
