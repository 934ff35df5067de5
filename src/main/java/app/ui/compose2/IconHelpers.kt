package app.ui.compose2

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.icons.NavigateIcon

/** Icons the server list (app.ui.compose.renderServerList) calls. */
object IconHelpers {
    /** The arrow beside a focused server's switch hint. */
    val switchArrow: ImageVector get() = NavigateIcon
}
