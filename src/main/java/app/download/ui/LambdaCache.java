/*
 * Wraps the PRIMARY and SECONDARY content functions once, at class load, in ComposableLambdaImpl
 * instances with fixed integer keys.
 */
package app.download.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class LambdaCache {

    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(28933105, false, ContentLambda.PRIMARY);

    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(-217519449, false, ContentLambda.SECONDARY);
}
