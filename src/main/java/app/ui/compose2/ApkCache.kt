/*
 * A no-argument function object whose every call returns the AppColors object.
 */
package app.ui.compose2

import app.ui.theme.AppColors

/** Default value of [DefaultTheme.theme] outside ProvideAppTheme: the app colours. */
object ApkCache : () -> Any {
    override fun invoke(): Any = AppColors
}
