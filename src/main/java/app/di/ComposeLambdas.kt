package app.di

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.splash.SplashContent
import app.ui.theme.AppColors.Background as ScreenBackground

/** Shared composable lambda singletons. */
internal object ComposeLambdas {
    // Full-screen background box holding the splash content.
    val THIRD: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(ScreenBackground, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The splash is centred inside a full-size box with a rectangular ScreenBackground
            // fill.
            SplashContent()
        }
    }
}
