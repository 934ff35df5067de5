package app.ui2

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.compose2.DefaultTheme
import app.ui.theme.AppColors

/** The app theme around [content]: material colours from AppColors and the theme local. */
@Composable
fun ProvideAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = AppColors.accent,
            onPrimary = AppColors.onAccent,
            background = AppColors.background,
            onBackground = AppColors.textPrimary,
            surface = AppColors.surface,
            onSurface = AppColors.textPrimary,
            error = AppColors.danger,
        )
    ) {
        @Suppress("UNCHECKED_CAST")
        val theme = DefaultTheme.theme as ProvidableCompositionLocal<Any>
        CompositionLocalProvider(theme provides AppColors, LocalContentColor provides AppColors.textPrimary, content = content)
    }
}
