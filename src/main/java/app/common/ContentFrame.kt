/*
 * Two full-screen wrappers for screen content that differ only in how the backdrop is drawn.
 */
package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.multi.panel
import app.ui.theme.AppColors

/** A full-screen frame in the app background colour holding [content]. */
@Composable
fun ContentFrame(content: @Composable () -> Unit) {
    // The content is drawn over a Box that fills the screen and paints the app background.
    Box(Modifier.fillMaxSize().background(AppColors.background)) { content() }
}

/** A full-screen panel (a surface in the app colours) holding [content]. */
@Composable
fun ContentPanel(content: @Composable () -> Unit) {
    // Only the fillMaxSize modifier is added here, and the look comes from panel.
    panel(Modifier.fillMaxSize(), content = content)
}
