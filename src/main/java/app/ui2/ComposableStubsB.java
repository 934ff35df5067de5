/*
 * Keeps two ComposableLambdaImpl constants, each built once at class load from a fixed key, false
 * for tracked, and a ComposableLabels block.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableStubsB {
    public static final ComposableLambdaImpl footerLambdaA =
        new ComposableLambdaImpl(672036824, false, ComposableLabels.Close);

    public static final ComposableLambdaImpl footerLambdaB =
        new ComposableLambdaImpl(407389334, false, ComposableLabels.CloseAlt);
}
