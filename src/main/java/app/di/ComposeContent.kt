/*
 * Keeps the activity's three screen contents as lambda values, so every use gets the same
 * instance: the navigation graph, the handheld shell and a loading spinner.
 */
package app.di

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation.TvNavHost
import app.ui2.MainScreen

/**
 * What MainActivity's frames hold (ComposeLambdas SECOND, FOURTH, FIFTH): the TV navigation graph,
 * the handheld shell and the loading indicator.
 */
internal object ComposeContent {
    val PRIMARY: @Composable () -> Unit = { TvNavHost() }

    val SECONDARY: @Composable () -> Unit = { MainScreen() }

    /**
     * Fills the frame and centres the spinner whatever the frame's size.
     */
    val TERTIARY: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
