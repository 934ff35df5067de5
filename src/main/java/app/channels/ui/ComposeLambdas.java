/*
 * Holds two shared ComposableLambdaImpl singletons, each wrapping one ContentLambda instance,
 * created once when the class loads.
 */
package app.channels.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposeLambdas {

    public static final ComposableLambdaImpl primaryLambda = new ComposableLambdaImpl(-1170537975, false, ContentLambda.plainContent);
    public static final ComposableLambdaImpl secondaryLambda = new ComposableLambdaImpl(447542547, false, ContentLambda.boxedContent);
}
