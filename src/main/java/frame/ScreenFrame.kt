/*
 * Provides the full-size, app-coloured box that a screen places its content in.
 */
package frame

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors

/** A full-screen frame on the app background; [modifier] is added to it when given. */
@Composable
fun ScreenFrame(modifier: Modifier?, content: @Composable BoxScope.() -> Unit) {
    // The background is applied before the caller's modifier, so any padding passed in sits inside
    // the coloured area.
    Box(Modifier.fillMaxSize().background(AppColors.background).then(modifier ?: Modifier), content = content)
}
