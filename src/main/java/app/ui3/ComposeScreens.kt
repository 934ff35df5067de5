package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.di.ComposeLambdas
import kotlinx.coroutines.delay

/** How long the splash stays before the first route opens. */
private const val SPLASH_MILLIS = 1500L

/**
 * The splash (the brand on the background), then [onFinished] with true to open the first route.
 */
@Composable
fun SplashScreen(onFinished: (Boolean) -> Unit, modifier: Modifier?) {
    ComposeLambdas.THIRD()
    LaunchedEffect(Unit) {
        delay(SPLASH_MILLIS)
        onFinished(true)
    }
}
