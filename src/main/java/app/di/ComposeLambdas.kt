package app.di

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.common.ContentFrame
import app.common.ContentPanel
import app.screens.RootScreen
import app.splash.SplashContent
import app.ui.theme.AppColors.Background as ScreenBackground

/** Shared composable lambda singletons. */
internal object ComposeLambdas {
    /**
     * RootScreen is given null.
     */
    val FIRST: @Composable () -> Unit = { RootScreen(null) }

    /**
     * SECOND and FOURTH both use ContentFrame and differ only in their content argument.
     */
    val SECOND: @Composable () -> Unit = { ContentFrame(ComposeContent.PRIMARY) }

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

    val FOURTH: @Composable () -> Unit = { ContentFrame(ComposeContent.SECONDARY) }

    /**
     * Unlike SECOND and FOURTH, this one uses ContentPanel rather than ContentFrame.
     */
    val FIFTH: @Composable () -> Unit = { ContentPanel(ComposeContent.TERTIARY) }
}
