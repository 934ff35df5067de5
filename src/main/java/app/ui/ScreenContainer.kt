/*
 * Hosts a screen's content in a single column.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A full-screen column for a screen's content; [modifier] replaces the full-size default. */
@Composable
fun ScreenContainer(modifier: Modifier?, content: @Composable ColumnScope.() -> Unit) {
    // A passed modifier is used as is, so it must add fillMaxSize itself if the column should
    // still fill the screen.
    Column(modifier ?: Modifier.fillMaxSize(), content = content)
}
