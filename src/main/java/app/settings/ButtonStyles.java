/*
 * Holds two composable lambdas that are built once in the static initializer: enabledStyle runs
 * ComposableSlot.FIRST and disabledStyle runs ComposableSlot.SECOND, each under its own fixed key.
 */
package app.settings;

public abstract class ButtonStyles {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl disabledStyle;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl enabledStyle;
    static {
        enabledStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(1103350096, false, ComposableSlot.FIRST);
        disabledStyle = new androidx.compose.runtime.internal.ComposableLambdaImpl(960791642, false, ComposableSlot.SECOND);
    }
}
