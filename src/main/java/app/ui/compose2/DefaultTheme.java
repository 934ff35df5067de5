/*
 * A static composition local for the theme, created once with ApkCache.INSTANCE as its default
 * source.
 */
package app.ui.compose2;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class DefaultTheme {
    public static final StaticProvidableCompositionLocal theme;

    static {
        theme = new StaticProvidableCompositionLocal(ApkCache.INSTANCE);
    }
}
